package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.MessageBox2;

// SKELETON: to be written.
public class StartOverDialog extends MessageBox2 {
	public interface iClickEvent {
		void onClick();
	}

	public StartOverDialog(ThemeBase theme, int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
		super("", null, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight, 400, 300, 400, 300);
	}

	public void setOnOkClick(iClickEvent e) {
	}

	public void setOnCancelClick(iClickEvent e) {
	}
}
