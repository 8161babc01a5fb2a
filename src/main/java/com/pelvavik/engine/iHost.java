/*
 * The platform services behind a screen. HTTP calls report through one of two callbacks with a
 * status code and the raw body bytes, and callers decode the body themselves, as MorePuzzlesScreen
 * does with UTF-8. Local storage keeps typed items by key; callers treat a null from
 * localStorage_getItem as nothing stored.
 */
package com.pelvavik.engine;

import com.pelvavik.MainActivity;

/**
 * What the screens need from the platform: navigation, local storage (values kept as JSON text),
 * HTTP, and the activity.
 */
public interface iHost {
	interface HttpCallback {
		void Invoke(int code, byte[] body);
	}

	void CloseActivity();

	void ReloadActivity();

	void KeepScreenOn(boolean keepOn);

	void httpGet(String url, HttpCallback onSuccess, HttpCallback onFailure);

	void httpPost(String url, String body, HttpCallback onSuccess, HttpCallback onFailure);

	String localStorage_getItem(String key);

	void localStorage_setItem(String key, String json);

	int localStorage_getIntItem(String key);

	void localStorage_setIntItem(String key, int value);

	boolean localStorage_getBooleanItem(String key);

	void localStorage_setBooleanItem(String key, boolean value);

	String localStorage_getStringItem(String key);

	void localStorage_setStringItem(String key, String value);

	void setBannerSplitterBackgroundColor(int color);

	void setNonClientBackgroundColor(int color);

	void openUrl(String url);

	MainActivity getActivity();
}
