/*
 * Ad button whose text color is set to an opaque blue (0, 148, 255).
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.Color;

public class ProVersionMenuButton extends AdButton {
	
	public ProVersionMenuButton(String text) {
		super(text);
		
		setTextColor(Color.argb(255, 0, 148, 255));
	}

}
