/*
 * Keeps a state and one image per state. setState swaps the drawn image, which shows at the next
 * redraw. The button starts Normal, with the normal image.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.ImagesBase;

/**
 * The hint button: its image shows whether a hint can be had, is loading, or is not available.
 */
public class PuzzleGameHeaderHintButton extends PuzzleGameHeaderButton {
	public enum State {
		Normal, Disabled, Loading
	}

	private final ImagesBase normal, disabled, loading;
	private State state = State.Normal;

	public PuzzleGameHeaderHintButton(ImagesBase normal, ImagesBase disabled, ImagesBase loading) {
		super(normal);
		this.normal = normal;
		this.disabled = disabled;
		this.loading = loading;
	}

	public void setState(State state) {
		this.state = state;
		// Loading, the only state other than Normal and Disabled, picks the loading image.
		image = state == State.Normal ? normal : state == State.Disabled ? disabled : loading;
	}

	public State getState() {
		return state;
	}
}
