/*
 * Lays out a difficulty's level tiles in a grid and turns taps into level picks. totalItems, set
 * by the owning screen, decides the rows and which cells react, and loadProgress fills the arrays
 * a subclass reads in DrawItem. Draw, measureHeight and indexAt all derive columns and the left
 * margin from the same width, so drawn and hit cells line up. pressedIndex follows one tile from
 * touch start through moves to touch end.
 */
package com.pelvavik.engine.puzzles;

import CS.System.Action;

import com.pelvavik.engine.Component;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iCanvas;
import com.pelvavik.engine.iFont;
import com.pelvavik.engine.iHost;

/**
 * The level tiles of a difficulty in a grid of itemWidth x itemHeight cells: as many columns as
 * fit the width, centred, and as many rows as the items need. A subclass draws each tile in its
 * own cell's units. A tap that starts and ends on the same tile picks it.
 */
public class PuzzleLevelsLayout extends Component {
	protected iFont bestTimeFont;
	protected int itemWidth = 120, itemHeight = 120;
	protected int totalItems;
	protected int[] inProgressGames = new int[0], wonGames = new int[0];
	protected String[] wonTimesStr = new String[0];
	protected boolean isTimerHidden;
	/**
	 * -1 means no tile is pressed; only the touch handlers change it.
	 */
	private int pressedIndex = -1;
	private Action<Integer> onItemClick;

	public PuzzleLevelsLayout(iHost host, String appName) {
	}

	public void setItemsSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
	}

	/** Puts the tiles in the screen's scrolling area; a picked tile goes to onItemClick. */
	void placeIn(VerticalScrollLayout vsl, Action<Integer> onItemClick) {
		this.onItemClick = onItemClick;
		vsl.AddChild(this);
	}

	/** Reads afresh the progress of count levels of the difficulty, and whether times are hidden. */
	void loadProgress(iHost host, PuzzleGameID gameID, String diff, int count) {
		String player = PuzzleHelpers.GetPlayerUID(host);
		// These arrays are padded to count, so DrawItem can read index i for every tile.
		inProgressGames = PuzzleHelpers.GetInProgressGames(gameID, host, player, diff, count);
		wonGames = PuzzleHelpers.GetWonGames(gameID, host, player, diff, count);
		wonTimesStr = PuzzleHelpers.FormatTimes(wonGames, PuzzleHelpers.GetWonTimes(gameID, host, player, diff, count));
		isTimerHidden = host.localStorage_getBooleanItem("isTimerHidden");
	}

	private int columns(float width) {
		// At least one column even when the width is below itemWidth, so divisions by columns
		// never see zero.
		return java.lang.Math.max(1, (int) (width / itemWidth));
	}

	private float marginX(boolean isLandscape) {
		float width = getComputedWidth(isLandscape);
		// Splits the leftover width evenly: width 400 and itemWidth 120 give 3 columns and a
		// margin of (400 - 360) / 2 = 20.
		return (width - columns(width) * itemWidth) / 2;
	}

	@Override
	protected float measureHeight(float width, boolean isLandscape) {
		int columns = columns(width);
		// Rounds rows up: 10 items in 3 columns make 4 rows, 480 high with itemHeight 120; zero
		// items give zero height.
		return (totalItems + columns - 1) / columns * itemHeight;
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		int columns = columns(getComputedWidth(isLandscape));
		float marginX = marginX(isLandscape);
		for (int i = 0; i < totalItems; i++) {
			// save and restore keep one tile's translation from adding onto the next.
			canvas.save();
			// Tile i sits at column i % columns and row i / columns, so tile 7 with 3 columns is
			// at column 1, row 2.
			canvas.translate(marginX + i % columns * itemWidth, i / columns * itemHeight);
			DrawItem(canvas, i, i == pressedIndex);
			canvas.restore();
		}
	}

	/** Draws tile index in its cell, whose origin is (0, 0). */
	public void DrawItem(iCanvas canvas, int index, boolean isPressed) {
	}

	/** The tile under the point, or -1. */
	private int indexAt(boolean isLandscape, float x, float y) {
		int columns = columns(getComputedWidth(isLandscape));
		float cx = x - marginX(isLandscape);
		// Points in the side margins or above the grid hit no tile.
		if (cx < 0 || y < 0 || cx >= columns * itemWidth)
			return -1;
		int index = (int) (y / itemHeight) * columns + (int) (cx / itemWidth);
		// Cells in the last row past totalItems are empty and also give -1.
		return index < totalItems ? index : -1;
	}

	@Override
	public void onTouchStart(boolean isLandscape, float x, float y) {
		pressedIndex = indexAt(isLandscape, x, y);
	}

	@Override
	public void onTouchMove(boolean isLandscape, float x, float y) {
		// Leaving the pressed tile drops the press for good; moving back onto it does not restore
		// it.
		if (indexAt(isLandscape, x, y) != pressedIndex)
			pressedIndex = -1;
	}

	@Override
	public void onTouchEnd(boolean isLandscape, float x, float y) {
		int index = pressedIndex;
		// Cleared before the callback, so the tile stops drawing pressed whatever onItemClick
		// does.
		pressedIndex = -1;
		if (index >= 0 && index == indexAt(isLandscape, x, y) && onItemClick != null)
			onItemClick.Invoke(index);
	}

	@Override
	public void onTouchCancel() {
		pressedIndex = -1;
	}
}
