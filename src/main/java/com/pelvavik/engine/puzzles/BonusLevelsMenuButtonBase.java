/*
 * A caption button that carries one flag. setBonusAvailability only stores it; the button draws
 * nothing from it here and asks for no redraw.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.Button;

/**
 * The bonus levels button of the level choice; it knows whether a bonus level can be taken, and
 * a subclass shows it.
 */
public class BonusLevelsMenuButtonBase extends Button {
	protected boolean isBonusAvailable;

	public BonusLevelsMenuButtonBase(String caption) {
		super(caption);
	}

	public void setBonusAvailability(boolean isAvailable) {
		isBonusAvailable = isAvailable;
	}
}
