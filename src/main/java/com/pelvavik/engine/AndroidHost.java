/*
 * Implements iHost for MainActivity: window control, HTTP, key-value storage and a few UI hooks.
 * Each request runs on its own new Thread with fixed timeouts, and its callback is posted back to
 * the main looper, so game code is always called on the UI thread. Storage keeps JSON text in the
 * activity's private preferences. The typed getters and setters encode through JsonConverter on
 * top of localStorage_getItem and localStorage_setItem.
 */
package com.pelvavik.engine;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.pelvavik.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * iHost for the activity. Local storage is the preferences file MainActivity reads, one JSON text
 * per key. HTTP runs on a worker thread and answers on the UI thread; every request goes to the
 * game's server (Server.baseUrl), whatever host the URL names.
 */
public class AndroidHost implements iHost {
	private final MainActivity activity;
	private final ScreenView view;
	private final SharedPreferences prefs;
	/**
	 * Bound to the main looper, so posted callbacks run on the UI thread whichever thread posts
	 * them.
	 */
	private final Handler ui = new Handler(Looper.getMainLooper());

	public AndroidHost(MainActivity activity, ScreenView view) {
		this.activity = activity;
		this.view = view;
		prefs = activity.getSharedPreferences("com.pelvavik.MainActivity", Context.MODE_PRIVATE);
	}

	@Override
	public void CloseActivity() {
		view.CloseScreen();
	}

	@Override
	public void ReloadActivity() {
		view.ReloadScreen();
	}

	@Override
	public void KeepScreenOn(boolean keepOn) {
		if (keepOn)
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else
			activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void httpGet(String url, HttpCallback onSuccess, HttpCallback onFailure) {
		request(url, null, onSuccess, onFailure);
	}

	@Override
	public void httpPost(String url, String body, HttpCallback onSuccess, HttpCallback onFailure) {
		request(url, body, onSuccess, onFailure);
	}

	private void request(String url, String body, HttpCallback onSuccess, HttpCallback onFailure) {
		// Replaces only the scheme and authority, keeping the path and query, so a URL ending in
		// /api/score becomes Server.baseUrl + "/api/score". A URL without a lowercase scheme is
		// left unchanged.
		final String target = url.replaceFirst("^[a-z]+://[^/]+", Server.baseUrl);
		new Thread(() -> {
			// These defaults are what onFailure receives when the connection throws before any
			// status code arrives.
			int code = -1;
			byte[] data = new byte[0];
			try {
				HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
				c.setConnectTimeout(5000);
				c.setReadTimeout(10000);
				// A non-null body, even an empty one, makes the request a POST; null keeps the
				// default GET.
				if (body != null) {
					c.setRequestMethod("POST");
					c.setDoOutput(true);
					c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
					try (OutputStream out = c.getOutputStream()) {
						out.write(body.getBytes(StandardCharsets.UTF_8));
					}
				}
				// For a status of 400 or above the body is in the error stream, because
				// getInputStream would throw for those codes.
				code = c.getResponseCode();
				try (InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream()) {
					ByteArrayOutputStream buf = new ByteArrayOutputStream();
					byte[] chunk = new byte[4096];
					// getErrorStream can return null, and the in != null check then leaves data
					// empty; the loop stops once read returns -1.
					for (int n; in != null && (n = in.read(chunk)) > 0; )
						buf.write(chunk, 0, n);
					data = buf.toByteArray();
				}
			} catch (Exception e) {
				// The exception is logged and swallowed. code stays -1, or keeps the status if
				// only reading the body failed, and the callback below still runs.
				Log.DebugLine("HTTP " + target + " : " + e);
			}
			final int fcode = code;
			final byte[] fdata = data;
			// Only a 2xx status reaches onSuccess; any other status, or -1 after an exception,
			// goes to onFailure.
			ui.post(() -> (fcode >= 200 && fcode < 300 ? onSuccess : onFailure).Invoke(fcode, fdata));
		}).start();
	}

	@Override
	public String localStorage_getItem(String key) {
		return prefs.getString(key, null);
	}

	@Override
	public void localStorage_setItem(String key, String json) {
		// A null value removes the key, so a later getItem returns null; apply writes to disk
		// asynchronously.
		if (json == null)
			prefs.edit().remove(key).apply();
		else
			prefs.edit().putString(key, json).apply();
	}

	@Override
	public int localStorage_getIntItem(String key) {
		try {
			// A missing key or a JSON null gives 0, and text that is not a number makes Gson
			// throw, which also gives 0.
			Integer v = JsonConverter.FromString(Integer.class, localStorage_getItem(key));
			return v == null ? 0 : v;
		} catch (RuntimeException e) {
			return 0;
		}
	}

	@Override
	public void localStorage_setIntItem(String key, int value) {
		localStorage_setItem(key, JsonConverter.ToString(value));
	}

	@Override
	public boolean localStorage_getBooleanItem(String key) {
		// Compares the raw stored text, so only the exact JSON true counts; a missing key or any
		// other value gives false.
		return "true".equals(localStorage_getItem(key));
	}

	@Override
	public void localStorage_setBooleanItem(String key, boolean value) {
		localStorage_setItem(key, JsonConverter.ToString(value));
	}

	@Override
	public String localStorage_getStringItem(String key) {
		String json = localStorage_getItem(key);
		// Strings are stored as quoted, escaped JSON and decoded here; a missing key returns null
		// without calling Gson.
		return json == null ? null : JsonConverter.FromString(String.class, json);
	}

	@Override
	public void localStorage_setStringItem(String key, String value) {
		// A null value removes the key rather than storing a JSON null.
		localStorage_setItem(key, value == null ? null : JsonConverter.ToString(value));
	}

	@Override
	public void setBannerSplitterBackgroundColor(int color) {
		activity.setBannerSplitterBackgroundColor(color);
	}

	@Override
	public void setNonClientBackgroundColor(int color) {
		activity.setNonClientBackgroundColor(color);
	}

	@Override
	public void openUrl(String url) {
		// Throws ActivityNotFoundException when no installed app handles the URL, and nothing here
		// catches it.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	@Override
	public MainActivity getActivity() {
		return activity;
	}
}
