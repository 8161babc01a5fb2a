/*
 * Runs a repeating callback on the main looper, with the first tick one interval after Start.
 * Start replaces any running schedule, and Stop cancels the pending tick.
 */
package com.pelvavik.engine;

import android.os.Handler;
import android.os.Looper;

import CS.System.ActionVoid;

/**
 * Calls its tick on the UI thread every interval until stopped.
 */
public class Timer {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private Runnable runnable;

	public void Start(final int intervalMs, final ActionVoid tick) {
		Stop();
		runnable = new Runnable() {
			@Override
			public void run() {
				tick.Invoke();
				// A tick that called Stop or Start has replaced runnable, so this old runnable
				// does not post itself again.
				if (runnable == this)
					handler.postDelayed(this, intervalMs);
			}
		};
		handler.postDelayed(runnable, intervalMs);
	}

	public void Stop() {
		if (runnable != null)
			handler.removeCallbacks(runnable);
		runnable = null;
	}
}
