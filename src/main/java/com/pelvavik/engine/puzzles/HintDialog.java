/*
 * A three-button message box bound to one game screen. Both hint buttons hide the dialog, then
 * pass the matching game method to giveHint. A subclass can override giveHint to change how the
 * hint is given. Cancel only hides the dialog.
 */
package com.pelvavik.engine.puzzles;

import CS.System.ActionVoid;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.iHost;

/**
 * The paid edition's hint dialog: option 1 shows a right bridge, option 2 finds a wrong one,
 * cancel closes it. Each button closes the dialog first; the hint is given at once.
 */
public class HintDialog extends MessageBox2 {
	protected final PuzzleGameHeader header;
	protected final iHost host;

	public HintDialog(PuzzleGameScreen game, PuzzleGameHeader header, iHost host, int portraitWidth,
			int portraitHeight, int landscapeWidth, int landscapeHeight, String text, String option1, String option2) {
		super(text, null, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight, 440, 430, 440, 430);
		this.header = header;
		this.host = host;
		addButton(option1, () -> {
			setVisibility(false);
			giveHint(game::RewardHint_ShowRightNumber);
		});
		addButton(option2, () -> {
			setVisibility(false);
			giveHint(game::RewardHint_WrongNumber);
		});
		// Cancel gives no hint.
		addButton(AppResources.getString(Strings.dialog_cancel), () -> setVisibility(false));
	}

	/** Gives the chosen hint. */
	protected void giveHint(ActionVoid hint) {
		hint.Invoke();
	}
}
