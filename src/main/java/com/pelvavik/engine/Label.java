/*
 * Draws its text centred. When the text is wider than the label, the shared font is shrunk while
 * drawing and its size is restored afterwards.
 */
package com.pelvavik.engine;

/**
 * One line of text, centred in the label.
 */
public class Label extends Component {
	private String text;
	private int textColor = Color.BLACK;

	public Label(String text) {
		this.text = text;
	}

	public void setText(String text) { this.text = text; }
	public String getText() { return text; }
	public void setFont(iFont font) { this.font = font; }
	public void setTextColor(int color) { textColor = color; }

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		// The colour is set on the font at every draw, so components sharing one font can still
		// use different colours.
		font.setColor(textColor);
		// A text wider than the label is drawn smaller, to fit.
		Font f = (Font) font;
		int size = f.size;
		float textWidth = f.paint().measureText(text);
		// Unlike Button there is no margin; for example, text 300 wide in a 200-wide label turns
		// size 30 into 20.
		if (textWidth > w)
			f.setSize((int) (size * w / textWidth));
		canvas.drawText(text, w / 2, h / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
		f.setSize(size);
	}
}
