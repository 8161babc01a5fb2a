/*
 * Scales its children so a fixed design size fits whatever space the panel gets. contentScale
 * takes the smaller of the two ratios, which keeps the whole design visible. The other axis then
 * offers more design units than the design size, so children anchored to its edges get the extra
 * room.
 */
package com.pelvavik.engine;

/**
 * A design area of a fixed size in portrait and in landscape, scaled to fit the panel. The
 * longer side of the panel gets the extra room, so children anchored to the edges stretch.
 */
public class FixedDesignPanel extends Component {
	private final int portraitWidth, portraitHeight, landscapeWidth, landscapeHeight;

	public FixedDesignPanel(int portraitWidth, int portraitHeight, int landscapeWidth, int landscapeHeight) {
		this.portraitWidth = portraitWidth;
		this.portraitHeight = portraitHeight;
		this.landscapeWidth = landscapeWidth;
		this.landscapeHeight = landscapeHeight;
	}

	@Override
	protected float contentScale(boolean isLandscape) {
		float dw = isLandscape ? landscapeWidth : portraitWidth;
		float dh = isLandscape ? landscapeHeight : portraitHeight;
		// Both w and h come from this panel's own layout, which runs before its children's. For
		// example, a 720x1280 design in a 1080x2400 panel gives min(1.5, 1.875) = 1.5, so the
		// children see 720x1600 units.
		return java.lang.Math.min(w / dw, h / dh);
	}
}
