/*
 * Wraps its text into lines while measuring, and draws those stored lines. Draw only paints the
 * lines that the last measureHeight built, so text given to setText shows after the next measure.
 * The reported height is the line count times 1.3 times the font size.
 */
package com.pelvavik.engine;

import android.graphics.Paint;

import java.util.ArrayList;

/**
 * Text wrapped at the component's width; its height follows the text.
 */
public class MultylineText extends Component {
	private String text;
	private int textColor = Color.BLACK;
	private final ArrayList<String> lines = new ArrayList<>();
	private boolean centered = false;

	public MultylineText(String text) {
		this.text = text;
		font.setSize(28);
	}

	public void setText(String text) { this.text = text; }
	public String getText() { return text; }
	public void setFontSize(int size) { font.setSize(size); }
	public void setTextColor(int color) { textColor = color; }
	void setCentered(boolean centered) { this.centered = centered; }

	private float lineHeight() {
		return ((Font) font).size * 1.3f;
	}

	@Override
	protected float measureHeight(float width, boolean isLandscape) {
		lines.clear();
		Paint p = ((Font) font).paint();
		// The -1 limit keeps trailing empty paragraphs, so "a\n" yields two lines, the second
		// empty.
		for (String paragraph : text.split("\n", -1)) {
			String line = "";
			for (String word : paragraph.split(" ")) {
				String next = line.isEmpty() ? word : line + " " + word;
				// A word alone on a line is never split, even when it is wider than width, so one
				// long word can overflow.
				if (!line.isEmpty() && p.measureText(next) > width) {
					lines.add(line);
					line = word;
				} else
					line = next;
			}
			lines.add(line);
		}
		return lines.size() * lineHeight();
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		font.setColor(textColor);
		for (int i = 0; i < lines.size(); i++)
			canvas.drawText(lines.get(i), centered ? w / 2 : 0, i * lineHeight(), font,
					centered ? TextAlignment.CENTER : TextAlignment.LEFT, TextVerticalAlignment.TOP, true);
	}
}
