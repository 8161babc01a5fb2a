package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.Component;
import com.pelvavik.engine.iCanvas;
import com.pelvavik.engine.iFont;
import com.pelvavik.engine.iHost;

// SKELETON: to be written.
public class PuzzleLevelsLayout extends Component {
	protected iFont bestTimeFont;
	protected int itemWidth = 120, itemHeight = 120;
	protected int[] inProgressGames = new int[0], wonGames = new int[0];
	protected String[] wonTimesStr = new String[0];
	protected boolean isTimerHidden;

	public PuzzleLevelsLayout(iHost host, String appName) {
	}

	public void setItemsSize(int width, int height) {
		itemWidth = width;
		itemHeight = height;
	}

	public void DrawItem(iCanvas canvas, int index, boolean isPressed) {
	}
}
