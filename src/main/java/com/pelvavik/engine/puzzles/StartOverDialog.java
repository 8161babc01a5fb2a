/*
 * A start-over confirmation: a MessageBox2 with two added buttons whose handlers the caller sets
 * afterwards, drawn over a full fill in the theme's dialog colour.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.iCanvas;

/**
 * Asks whether to start the level over: the start-over button above the cancel button. The
 * background is dimmed in the theme's dialog colour.
 */
public class StartOverDialog extends MessageBox2 {
	public interface iClickEvent {
		void onClick();
	}

	private final ThemeBase theme;
	private final Button okButton, cancelButton;

	public StartOverDialog(ThemeBase theme, int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
		// No text is passed for MessageBox2's own button; the two buttons come from addButton
		// instead, and the box is 400 by 270 units in both orientations.
		super(AppResources.getString(Strings.start_over_text), null, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight, 400, 270, 400, 270);
		this.theme = theme;
		// Both buttons start with null handlers and do nothing until setOnOkClick or
		// setOnCancelClick is called.
		okButton = addButton(AppResources.getString(Strings.start_over_ok), null);
		cancelButton = addButton(AppResources.getString(Strings.dialog_cancel), null);
	}

	public void setOnOkClick(iClickEvent e) {
		okButton.setOnClick(e::onClick);
	}

	public void setOnCancelClick(iClickEvent e) {
		cancelButton.setOnClick(e::onClick);
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		// Fills the dialog's whole computed area and does not call super.Draw.
		canvas.drawFilledRect(0, 0, getComputedWidth(isLandscape), getComputedHeight(isLandscape), theme.DIALOG_BACKGROUND_COLOR);
	}
}
