/*
 * Declares an image set with no entries; its private constructor blocks outside instances.
 */
package com.pelvavik.hashi;

import com.pelvavik.engine.ImagesBase;

public class Images extends ImagesBase {	
	private Images(int resId) {
		super(resId);
	}
	
}
