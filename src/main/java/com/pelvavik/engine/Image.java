/*
 * Draws one of two image handles, chosen by orientation, stretched over the component's full
 * computed size.
 */
package com.pelvavik.engine;

/**
 * An image stretched over the component; it may have its own image for landscape.
 */
public class Image extends Component {
	private final ImagesBase landscape, portrait;

	public Image(ImagesBase image) {
		this(image, image);
	}

	/**
	 * Note that the landscape image is the first parameter.
	 */
	public Image(ImagesBase landscape, ImagesBase portrait) {
		this.landscape = landscape;
		this.portrait = portrait;
	}

	@Override
	public void Draw(iCanvas canvas, boolean isLandscape) {
		// Stretched to w by h without keeping the aspect ratio.
		canvas.drawBitmap(AppResources.getImage(isLandscape ? landscape : portrait), 0, 0, w, h);
	}
}
