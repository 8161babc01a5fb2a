/*
 * Holds one string handle, app_name, built from its resource id through the private constructor.
 */
package com.pelvavik.hashi;

import com.pelvavik.engine.StringsBase;

public class Strings extends StringsBase {
	public static final Strings app_name = new Strings(R.string.app_name);

	private Strings(int resId) {
		super(resId);
	}	
}
