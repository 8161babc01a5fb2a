/*
 * An image-only button: Draw stretches its image over the full computed size. While pressed, a
 * translucent black rounded rectangle covers the image. The image field is protected so subclasses
 * can swap it, as the hint button does.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.ImagesBase;
import com.pelvavik.engine.iCanvas;

/**
 * An image button of the header; it darkens while pressed.
 */
public class PuzzleGameHeaderButton extends Button {
	protected ImagesBase image;

	public PuzzleGameHeaderButton(ImagesBase image) {
		super("");
		this.image = image;
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		float w = getComputedWidth(isLandscape), h = getComputedHeight(isLandscape);
		canvas.drawBitmap(AppResources.getImage(image), 0, 0, w, h);
		if (isPressed)
			canvas.drawRoundFilledRect(0, 0, w, h, 8, 8, 0x66000000);
	}
}
