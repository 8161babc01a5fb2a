/*
 * Declares the two font handles the game uses, each built from a .ttf asset name.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.FontsBase;

public class Fonts extends FontsBase {
	public static final Fonts arial = new Fonts("arial.ttf");
	public static final Fonts russo = new Fonts("russo.ttf");
	
	private Fonts(String asset) {
		super(asset);
	}
}
