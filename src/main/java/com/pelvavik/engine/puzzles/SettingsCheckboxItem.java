/*
 * Draws a settings row with a checkbox and keeps the checked state itself, flipping it on each tap
 * before reporting it to the caller.
 */
package com.pelvavik.engine.puzzles;

import CS.System.Action;

import com.pelvavik.engine.iCanvas;

/**
 * A settings row with a checkbox at its right. A tap toggles the box and hands the new state to
 * onChange.
 */
public class SettingsCheckboxItem extends PuzzlesSettingsScreen.Item {
	private final int checkboxBorderColor, checkboxTickColor;
	private boolean isChecked;

	public SettingsCheckboxItem(String text, boolean isChecked, int bkgColor, int separatorColor, int textColor,
			int checkboxBorderColor, int checkboxTickColor, Action<Boolean> onChange) {
		super(text, bkgColor, separatorColor, textColor);
		this.isChecked = isChecked;
		this.checkboxBorderColor = checkboxBorderColor;
		this.checkboxTickColor = checkboxTickColor;
		// The flip comes before onChange, so the callback gets the new state: a tap on an
		// unchecked box passes true.
		setOnClick(() -> {
			this.isChecked = !this.isChecked;
			onChange.Invoke(this.isChecked);
		});
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		super.Draw(canvas, isLandscape);
		// The 30-unit box ends 20 units from the right edge and is centred vertically; on an
		// 80-unit row, y is 25.
		float x = getComputedWidth(isLandscape) - 50, y = getComputedHeight(isLandscape) / 2 - 15;
		canvas.drawRect(x, y, 30, 30, checkboxBorderColor, 2);
		if (isChecked) {
			// Two strokes of width 4 inside the box form the tick: a short one down to (13, 23),
			// then a long one up to the right.
			canvas.drawLine(x + 6, y + 15, x + 13, y + 23, checkboxTickColor, 4);
			canvas.drawLine(x + 13, y + 23, x + 25, y + 6, checkboxTickColor, 4);
		}
	}
}
