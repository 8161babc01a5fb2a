/*
 * Declares an app-level font set with no entries and only a private constructor.
 */
package com.pelvavik.hashi;

import com.pelvavik.engine.FontsBase;

public class Fonts  extends FontsBase {
	private Fonts(String asset) {
		super(asset);
	}
}
