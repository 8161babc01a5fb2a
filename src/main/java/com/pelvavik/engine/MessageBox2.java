/*
 * Builds a three-level tree: the dimmed MessageBox2 fills its parent, a FixedDesignPanel fills it
 * and scales the design, and the box, centred in the design, holds a centred multi-line text and a
 * column of buttons. Each new button goes to the bottom and the earlier ones move up 70 units.
 * isModal returns true, so this component claims every touch while it is visible.
 */
package com.pelvavik.engine;

import CS.System.ActionVoid;

/**
 * A modal message over the screen: a dimmed background and a box with the text and its buttons.
 * The design size (portrait, landscape) and the box size (portrait, landscape) are in design
 * units. While visible it takes every touch.
 */
public class MessageBox2 extends Component {
	/**
	 * An anonymous subclass, so the box draws a 3-wide black border over its white background.
	 */
	protected final Component box = new Component() {
		@Override
		public void Draw(iCanvas canvas, boolean isLandscape) {
			canvas.drawRect(0, 0, getComputedWidth(isLandscape), getComputedHeight(isLandscape), Color.BLACK, 3);
		}
	};
	private final MultylineText textView;
	private final java.util.ArrayList<Button> buttons = new java.util.ArrayList<>();
	private Button okButton;

	public MessageBox2(String text, String buttonText, int portraitWidth, int portraitHeight,
			int landscapeWidth, int landscapeHeight, int boxPortraitWidth, int boxPortraitHeight,
			int boxLandscapeWidth, int boxLandscapeHeight) {
		// All four edges at 0, so the panel fills the message box and its content scale decides
		// the design units.
		FixedDesignPanel panel = new FixedDesignPanel(portraitWidth, portraitHeight, landscapeWidth, landscapeHeight);
		panel.setLeft(0);
		panel.setTop(0);
		panel.setRight(0);
		panel.setBottom(0);
		AddChild(panel);
		box.setSize(boxPortraitWidth, boxPortraitHeight, boxLandscapeWidth, boxLandscapeHeight);
		box.setBackgroundColor(Color.WHITE);
		panel.AddChild(box);
		textView = new MultylineText(text);
		textView.setCentered(true);
		// With no height set, its height comes from measureHeight, or fills down to the box bottom
		// if that returns -1.
		textView.setLeft(20);
		textView.setRight(20);
		textView.setTop(20);
		box.AddChild(textView);
		// Without a caption there is no okButton, and setOnClick would then throw
		// NullPointerException.
		if (buttonText != null)
			okButton = addButton(buttonText, null);
	}

	/** Adds a button under the earlier ones, at the bottom of the box. */
	protected Button addButton(String caption, ActionVoid action) {
		// Clearing the width and top and adding right 20 makes the button stretch between the
		// 20-unit side margins, 60 high.
		Button b = new Button(caption, 0, 60, 20, 0, action);
		b.setWidth(null);
		b.setTop(null);
		b.setRight(20);
		buttons.add(b);
		box.AddChild(b);
		// Re-anchors every button: the last sits 20 from the bottom and each earlier one 70
		// higher, so three buttons get bottoms 160, 90 and 20.
		for (int i = 0; i < buttons.size(); i++)
			buttons.get(i).setBottom(20 + (buttons.size() - 1 - i) * 70);
		return b;
	}

	public void setText(String text) {
		textView.setText(text);
	}

	public String getText() {
		return textView.getText();
	}

	/** What the button given to the constructor does. */
	public void setOnClick(ActionVoid onClick) {
		// Replaces the handler; a null argument makes the method reference throw
		// NullPointerException here.
		okButton.setOnClick(onClick::Invoke);
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		// Semi-transparent black with alpha 0xA6 out of 0xFF, dimming whatever lies beneath.
		canvas.drawFilledRect(0, 0, w, h, 0xA6000000);
	}

	@Override
	protected boolean isModal() {
		return true;
	}
}
