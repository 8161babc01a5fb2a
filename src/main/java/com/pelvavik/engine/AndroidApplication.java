/*
 * Initialises AppResources when the process starts. Since no activity is registered yet, the
 * device locale's language is used. initResources is public, so it can run again later to reload
 * resources in the activity's chosen language.
 */
package com.pelvavik.engine;

import android.app.Application;
import android.content.Context;

import com.pelvavik.MainActivity;

import java.util.Locale;

/**
 * The application: loads the resources in the language the activity chooses.
 */
public class AndroidApplication extends Application {
	/**
	 * The running activity, set by its ScreenView; null until then.
	 */
	static MainActivity activity;

	@Override
	public void onCreate() {
		super.onCreate();
		initResources(this);
	}

	public static void initResources(Context context) {
		// Once an activity is set, its language replaces the device default.
		String language = activity != null ? activity.getCurrentLanguage() : Locale.getDefault().getLanguage();
		AppResources.init(context, language);
	}
}
