/*
 * Menu button that can show a 20×20 attention badge in its top-right corner once
 * enableNewGameBadge has been called.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.iCanvas;
import com.pelvavik.engine.puzzles.iMorePuzzlesMenuButton;

public class MorePuzzlesMenuButton extends AdButton implements iMorePuzzlesMenuButton {
	
	/**
	 * Starts false and only enableNewGameBadge sets it; nothing here clears it again.
	 */
	private boolean hasNewGameBadge = false;
	private Bitmap attentionLabel;
	
	public MorePuzzlesMenuButton(String text) {
		super(text);
		
		attentionLabel = AppResources.getImage(com.pelvavik.engine.puzzles.Images.attention_label);
	}
	
	@Override
	public void enableNewGameBadge() {
		hasNewGameBadge = true;
	}

	@Override
	public void Draw(iCanvas c, boolean isLandscape) {
		
		super.Draw(c, isLandscape);
		
		if (!hasNewGameBadge) return;
		
		float computedWidth = getComputedWidth(isLandscape);
		// A zero width means there is nothing to anchor the badge to, so drawing is skipped.
		if (computedWidth == 0) {
			return;
		}
		
		// The badge is drawn after super.Draw, so it appears on top of the button.
		c.drawBitmap(
			attentionLabel,
			computedWidth - 20,
			0, 20, 20);
	}

}
