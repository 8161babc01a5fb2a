/*
 * Draws a rounded rectangle with a centred caption and turns a touch that starts and ends on it
 * into one click. onTouchStart sets isPressed, which greys the fill. onTouchEnd clears it and
 * clicks only if the finger lifts inside the bounds, while onTouchCancel clears it without
 * clicking. A caption that is too wide shrinks the shared font while drawing, and the size is
 * restored afterwards.
 */
package com.pelvavik.engine;

import CS.System.ActionVoid;

/**
 * A rounded button with a caption. It shows pressed while touched and clicks when the touch ends
 * on it.
 */
public class Button extends Component {
	public interface iOnClick {
		void onClick();
	}

	protected String text;
	protected int bkgColor = Color.WHITE;
	protected int borderColor = Color.BLACK;
	protected int textColor = Color.BLACK;
	protected boolean isPressed = false;
	private iOnClick onClick;

	public Button(String text) {
		this.text = text;
	}

	/**
	 * Sets width, height, left and top for both orientations; the ActionVoid is adapted to
	 * iOnClick, and null leaves no handler.
	 */
	public Button(String text, int w, int h, int left, int top, ActionVoid onClick) {
		this(text);
		setWidth(w);
		setHeight(h);
		setLeft(left);
		setTop(top);
		if (onClick != null)
			this.onClick = onClick::Invoke;
	}

	public void setText(String text) { this.text = text; }
	public String getText() { return text; }
	public void setFont(iFont font) { this.font = font; }
	public void setTextColor(int color) { textColor = color; }
	public void setBorderColor(int color) { borderColor = color; }
	public void setOnClick(iOnClick onClick) { this.onClick = onClick; }

	@Override
	public void setBackgroundColor(int color) {
		bkgColor = color;
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		float w = getComputedWidth(isLandscape), h = getComputedHeight(isLandscape);
		// Insetting 2 on each side keeps the 2-wide border inside the computed size.
		canvas.drawRoundFilledRect(2, 2, w - 4, h - 4, 10, 10, isPressed ? Color.GRAY : bkgColor);
		canvas.drawRoundRect(2, 2, w - 4, h - 4, 10, 10, borderColor, 2);
		font.setColor(textColor);
		// A caption wider than the button is drawn smaller, to fit.
		Font f = (Font) font;
		int size = f.size;
		float textWidth = f.paint().measureText(text);
		// 20 units of width are kept free. For example, a caption 200 wide on a 120-wide button
		// shrinks size 30 to 30*100/200 = 15.
		if (textWidth > w - 20)
			f.setSize((int) (size * (w - 20) / textWidth));
		canvas.drawText(text, w / 2, h / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
		// The font is shared by reference, so its size goes back to what it was for later draws.
		f.setSize(size);
	}

	@Override
	public void onTouchStart(boolean isLandscape, float x, float y) {
		isPressed = true;
	}

	@Override
	public void onTouchEnd(boolean isLandscape, float x, float y) {
		// Touch coordinates are in the button's own units, so inside means within 0 to width and 0
		// to height.
		boolean inside = x >= 0 && y >= 0 && x < getComputedWidth(isLandscape) && y < getComputedHeight(isLandscape);
		boolean click = isPressed && inside;
		// isPressed is cleared before the handler runs, so it is reset even if the handler throws.
		isPressed = false;
		if (click && onClick != null)
			onClick.onClick();
	}

	@Override
	public void onTouchCancel() {
		isPressed = false;
	}
}
