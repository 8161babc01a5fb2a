/*
 * Holds process-wide resource state: a Resources object fixed to one locale, the asset manager,
 * and caches of decoded bitmaps and typefaces. init must run before any getter, because the
 * getters read the static fields it sets, and calling it again switches the language. Bitmaps are
 * cached per resource id, typefaces per asset name.
 */
package com.pelvavik.engine;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Locale;

/**
 * Turns the string, image and font handles into text, bitmaps and fonts, in the chosen language.
 */
public class AppResources {
	private static Resources resources;
	private static AssetManager assets;
	private static final HashMap<Integer, Bitmap> images = new HashMap<>();
	private static final HashMap<String, Typeface> typefaces = new HashMap<>();

	public static void init(Context context, String language) {
		// Works on a copy, so the app's own configuration is left unchanged; the locale-specific
		// context is only used to obtain its Resources.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(new Locale(language));
		resources = context.createConfigurationContext(configuration).getResources();
		assets = context.getAssets();
		// Images decoded for the previous locale may differ, so their cache is dropped; typefaces
		// come from assets, which carry no locale qualifiers, so they stay cached.
		images.clear();
	}

	public static String getString(StringsBase s) {
		return resources.getString(s.resId);
	}

	public static Bitmap getImage(ImagesBase image) {
		Bitmap b = images.get(image.resId);
		if (b == null) {
			// If a resource fails to decode, a Bitmap wrapping null is cached, which AndroidCanvas
			// skips when drawing.
			b = new Bitmap(BitmapFactory.decodeResource(resources, image.resId));
			images.put(image.resId, b);
		}
		return b;
	}

	/**
	 * A new Font each time, since callers set its size and colour.
	 */
	public static Font getFont(FontsBase font) {
		Typeface t = typefaces.get(font.asset);
		if (t == null) {
			t = Typeface.createFromAsset(assets, font.asset);
			typefaces.put(font.asset, t);
		}
		return new Font(t);
	}
}
