/*
 * A one-button message box whose text is the title, a blank line and the text. setOnOkClick adapts
 * the local click interface to the message box's own handler.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.MessageBox2;

/**
 * Tells that a hint found no wrong bridge: the title, the text and an OK button.
 */
public class HintNoErrorsDialog extends MessageBox2 {
	public interface iClickEvent {
		void onClick();
	}

	public HintNoErrorsDialog(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight,
			String title, String text, String okText) {
		super(title + "\n\n" + text, okText, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight, 400, 250, 400, 250);
	}

	public void setOnOkClick(iClickEvent e) {
		setOnClick(e::onClick);
	}
}
