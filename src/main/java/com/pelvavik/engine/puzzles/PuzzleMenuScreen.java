/*
 * Base of the puzzle menus: the constructor stretches a FixedDesignPanel over the screen, and
 * subclasses add their content to containerT. addHeader pins the header to the top at
 * HEADER_HEIGHT and routes its back button to onBackPressed; addScrollLayout fills the rest of the
 * panel from a given top.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

/**
 * A screen of the puzzle engine: a design area (480x700 portrait, 700x480 landscape unless given)
 * over the whole view, with the header, if any, along its top. The header's back button acts as Back.
 */
public class PuzzleMenuScreen extends Screen {
	public static final int HEADER_HEIGHT = 60;
	protected final FixedDesignPanel containerT;
	public PuzzleGameHeader header;

	public PuzzleMenuScreen(iScreenView screenView, iHost host, PuzzleGameHeader header) {
		this(screenView, host, header, new FixedDesignPanel(480, 700, 700, 480));
	}

	/** A screen with its own design area. */
	protected PuzzleMenuScreen(iScreenView screenView, iHost host, PuzzleGameHeader header, FixedDesignPanel containerT) {
		super(screenView, host);
		this.containerT = containerT;
		containerT.setLeft(0);
		containerT.setTop(0);
		containerT.setRight(0);
		containerT.setBottom(0);
		AddChild(containerT);
		// A null header leaves the screen without one.
		if (header != null)
			addHeader(header);
	}

	/** A scrolling list from the given top down to the bottom of the design area. */
	protected VerticalScrollLayout addScrollLayout(int top) {
		VerticalScrollLayout vsl = new VerticalScrollLayout();
		vsl.setLeft(0);
		vsl.setTop(top);
		vsl.setRight(0);
		vsl.setBottom(0);
		containerT.AddChild(vsl);
		return vsl;
	}

	protected void addHeader(PuzzleGameHeader header) {
		this.header = header;
		header.setLeft(0);
		header.setTop(0);
		header.setRight(0);
		header.setHeight(HEADER_HEIGHT);
		// onBackPressed is looked up when the button is pressed, so a subclass override applies.
		header.onBackPressed(() -> onBackPressed());
		// Inserted as the first child of containerT, ahead of anything added before it.
		containerT.InsertChild(0, header);
	}
}
