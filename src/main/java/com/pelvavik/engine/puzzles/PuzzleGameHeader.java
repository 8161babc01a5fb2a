/*
 * Builds the top bar from the given parts. The title spans the middle, with room reserved for
 * three buttons on each side, and the time label sits along its bottom. The optional right-hand
 * buttons are placed inward from the right edge. Undo and menu start hidden until the game shows
 * them, and the on...Pressed methods attach click handlers. Draw adds only an optional bottom
 * rule, because ScreenView paints the background and the children.
 */
package com.pelvavik.engine.puzzles;

import CS.System.ActionVoid;

import com.pelvavik.engine.Component;
import com.pelvavik.engine.Font;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.iCanvas;

/**
 * The bar at the top of a screen: back on the left, the title in the middle, and on the right
 * the game's undo, hint and menu buttons where given. Buttons are buttonSize square, margin from
 * the edges; a time may show under the title.
 */
public class PuzzleGameHeader extends Component {
	protected Label headerText;
	protected final Label timeText = new Label("");
	public final PuzzleGameHeaderButton backButton, undoButton, menuButton;
	public final PuzzleGameHeaderHintButton hintButton;
	private final boolean hasBorder;
	private final int borderColor;

	public PuzzleGameHeader(int buttonSize, int marginX, int marginY, Object logo, Label headerText,
			PuzzleGameHeaderButton backButton, PuzzleGameHeaderButton undoButton,
			PuzzleGameHeaderHintButton hintButton, PuzzleGameHeaderButton menuButton, boolean hasBorder,
			int backgroundColor, int borderColor) {
		this.headerText = headerText;
		this.backButton = backButton;
		this.undoButton = undoButton;
		this.hintButton = hintButton;
		this.menuButton = menuButton;
		this.hasBorder = hasBorder;
		this.borderColor = borderColor;
		setBackgroundColor(backgroundColor);

		// Space kept free on each side for up to three buttons; example: size 60 and margin 10
		// give 10 + 3 * 70 = 220 units.
		int reserved = marginX + 3 * (buttonSize + marginX);
		headerText.setLeft(reserved);
		headerText.setRight(reserved);
		headerText.setTop(0);
		headerText.setBottom(0);
		AddChild(headerText);
		timeText.setLeft(reserved);
		timeText.setRight(reserved);
		timeText.setBottom(0);
		timeText.setHeight(18);
		// The time uses its own font at size 16, coloured like the border.
		Font small = new Font(null);
		small.setSize(16);
		timeText.setFont(small);
		timeText.setTextColor(borderColor);
		AddChild(timeText);

		// The order sets the distance from the right edge: menu outermost, then hint, then undo. A
		// missing button leaves its slot empty rather than closing the gap.
		PuzzleGameHeaderButton[] right = { menuButton, hintButton, undoButton };
		for (int i = 0; i < right.length; i++)
			if (right[i] != null)
				place(right[i], null, marginX + i * (buttonSize + marginX), buttonSize, marginY);
		if (backButton != null)
			place(backButton, marginX, null, buttonSize, marginY);
		hideUndo();
		if (menuButton != null)
			menuButton.setVisibility(false);
	}

	private void place(PuzzleGameHeaderButton b, Integer left, Integer right, int size, int top) {
		// left and right are nullable, so each button is anchored to one edge only.
		b.setLeft(left);
		b.setRight(right);
		b.setTop(top);
		b.setWidth(size);
		b.setHeight(size);
		AddChild(b);
	}

	/** What the back button does. */
	public void onBackPressed(ActionVoid handler) { backButton.setOnClick(handler::Invoke); }
	/**
	 * Unlike the show and hide methods, these setters do not check for null, so each needs its
	 * button to have been given.
	 */
	public void onUndoPressed(ActionVoid handler) { undoButton.setOnClick(handler::Invoke); }
	public void onHintPressed(ActionVoid handler) { hintButton.setOnClick(handler::Invoke); }
	public void onMenuPressed(ActionVoid handler) { menuButton.setOnClick(handler::Invoke); }

	public void showUndo() { if (undoButton != null) undoButton.setVisibility(true); }
	public void hideUndo() { if (undoButton != null) undoButton.setVisibility(false); }
	public void showMenu() { if (menuButton != null) menuButton.setVisibility(true); }
	public void _hideHint() { if (hintButton != null) hintButton.setVisibility(false); }

	/** The time under the title; null or empty hides it. */
	public void setTime(String time) {
		// Null becomes empty text.
		timeText.setText(time == null ? "" : time);
	}

	public String getTitle() {
		return headerText.getText();
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		if (hasBorder)
			canvas.drawLine(0, getComputedHeight(isLandscape) - 1, getComputedWidth(isLandscape), getComputedHeight(isLandscape) - 1, borderColor, 2);
	}
}
