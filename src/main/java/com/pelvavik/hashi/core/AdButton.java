/*
 * Menu button that draws exactly as its parent does, then paints an ad label image over it at the
 * canvas origin, 29 by 20.
 */
package com.pelvavik.hashi.core;

import CS.System.ActionVoid;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.iCanvas;

public class AdButton extends MenuButton {
	private Bitmap adLabel = null;
	
	public AdButton(String caption) {
		super(caption);
		adLabel = AppResources.getImage(com.pelvavik.engine.Images.ad_label);
	}
	
	public AdButton(String caption, int index, int pageSize, int bottomOffset, int totalItems, ActionVoid handler) {
		super(caption, index, pageSize, bottomOffset, totalItems, handler);
		adLabel = AppResources.getImage(com.pelvavik.engine.Images.ad_label);
	}
	
	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		super.Draw(canvas, isLandscape);
		
		// Drawn after the parent so the label sits on top of the button face.
		canvas.drawBitmap(adLabel, 0, 0, 29, 20);
	}		
}
