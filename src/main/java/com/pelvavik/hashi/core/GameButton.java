/*
 * Toggle-style button that draws a rounded body, filled with the pressed or normal color, then the
 * on or off image and a 4-pixel border. The on state uses the given border color, and the off
 * state uses gray. setOn and setOff only flip the flag, so the change appears on the next Draw.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.ImagesBase;
import com.pelvavik.engine.iCanvas;

class GameButton extends Button {
	private Game game;

	private int id;

	private int bkgColorPressed, borderOnColor;

	private boolean _isOn = false;
	private Bitmap onImg = null;
	private Bitmap offImg = null;

	public GameButton(Game game, int bkgColor, int borderOnColor,
			int bkgColorPressed, ImagesBase onImage, ImagesBase offImage, int id) {
		super("");

		this.game = game;
		this.id = id;
		// bkgColor is inherited from Button; the pressed fill is kept in its own field.
		this.bkgColor = bkgColor;
		this.bkgColorPressed = bkgColorPressed;
		this.borderOnColor = borderOnColor;

		onImg = AppResources.getImage(onImage);
		offImg = AppResources.getImage(offImage);
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		float width = getComputedWidth(isLandscape);
		float height = getComputedHeight(isLandscape);
		// A 2-pixel inset on every side: a 100 by 60 button yields a 96 by 56 body, image and
		// border.
		float offset = 2;
		
		if (this.isPressed)
			canvas.drawRoundFilledRect(offset, offset, width - 2*offset, height - 2*offset, 10,
					10, bkgColorPressed);
		else
			canvas.drawRoundFilledRect(offset, offset, width - 2*offset, height - 2*offset, 10, 10,
					bkgColor);

		if(_isOn) {
			// A null image skips only the picture; the fill and border still draw.
			if (onImg != null)
				canvas.drawBitmap(onImg, offset, offset, width - 2*offset, height - 2*offset);
			
			canvas.drawRoundRect(offset, offset, width - 2*offset, height - 2*offset, 10, 10, borderOnColor, 4);
		} else {
			if (offImg != null)
				canvas.drawBitmap(offImg, offset, offset, width - 2*offset, height - 2*offset);
			// gray border when off
			canvas.drawRoundRect(offset, offset, width - 2*offset, height - 2*offset, 10, 10, Color.GRAY, 4);
		}
		
		
	}

	public void setOn() {
		_isOn = true;
	}

	public void setOff() {
		_isOn = false;
	}

	public boolean isOn() {
		return _isOn;
	}
}
