/*
 * Runs MainActivity under Robolectric and acts on it through its ScreenView. Taps and drags become
 * MotionEvents dispatched to the view, Back goes to onKeyDown, and time passes by advancing the
 * main looper's clock. Lookups walk the shown screen's visible component tree. Taps turn a
 * component's own units into view pixels through screenX, screenY and screenScale, which draw()
 * refreshes, so every tap draws first. The same bitmap backs pixel checks and the PNGs written to
 * target/screens.
 */
package com.pelvavik;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.pelvavik.engine.Button;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.iHost;
import com.pelvavik.hashi.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts the app behind the package-digest check and drives it as a user would: taps on
 * components, Back, time passing.
 */
public class Driver {
	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final ScreenView view;

	public Driver() {
		// createContent runs after create() and before start(), so the screen view exists when it
		// is looked up below.
		controller = Robolectric.buildActivity(MainActivity.class).create();
		activity = controller.get();
		activity.createContent(activity.getPackageName());
		controller.start().resume().visible();
		view = activity.findViewById(R.id.screenView);
		// Runs everything posted during start-up before the test acts.
		idle();
	}

	public iHost host() {
		return view.getHost();
	}

	public Screen screen() {
		return view.getScreen();
	}

	/** The first visible component of the type on the shown screen, depth first. */
	public <T extends Component> T find(Class<T> type) {
		return find(type, null);
	}

	/** The first visible button with this text on the shown screen. */
	public Button button(String text) {
		return find(Button.class, text);
	}

	/**
	 * Searches depth first, since a component's children go to the front of the queue, and skips
	 * an invisible component together with its whole subtree. When text is given, a match is cast
	 * to Button, so only button() passes text. Throws AssertionError naming the type and text when
	 * nothing matches.
	 */
	private <T extends Component> T find(Class<T> type, String text) {
		ArrayList<Component> todo = new ArrayList<>(screen().getChildren());
		while (!todo.isEmpty()) {
			Component c = todo.remove(0);
			if (!c.isVisible())
				continue;
			if (type.isInstance(c) && (text == null || text.equals(((Button) c).getText())))
				return type.cast(c);
			todo.addAll(0, c.getChildren());
		}
		throw new AssertionError("no " + type.getSimpleName() + (text == null ? "" : " " + text));
	}

	public void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets time pass on the UI thread, so timers tick and posted work runs. */
	public void wait(int millis) {
		// Advances only the looper's clock; no real time passes, so worker threads gain nothing
		// from it.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits for the answers of HTTP requests made on worker threads. */
	public void waitHttp() {
		// Worker threads run in real time, so this really sleeps: 40 rounds of 50 ms, 2 s in all,
		// idling the main looper after each round so answers posted back are handled.
		for (int i = 0; i < 40; i++) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
	}

	private void touch(int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, with meta state 0; the event is recycled
		// once it has been dispatched.
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Taps a point given in view pixels. */
	public void tapAt(float x, float y) {
		// Drawing first brings the components' screen positions up to date, so the touch lands
		// where the screen shows them.
		draw();
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle();
	}

	/** Taps a point given in the component's own units. */
	public void tap(Component c, float x, float y) {
		draw();
		// Converts component units to view pixels: x = 10 on a component at screenX 40 with
		// screenScale 2 lands at 60.
		tapAt(c.screenX + x * c.screenScale, c.screenY + y * c.screenScale);
	}

	/** Taps the middle of a component. */
	public void tap(Component c) {
		draw();
		// Always uses the portrait size, even when the view is laid out landscape.
		tap(c, c.getComputedWidth(false) / 2, c.getComputedHeight(false) / 2);
	}

	public void drag(float x, float fromY, float toY) {
		draw();
		touch(MotionEvent.ACTION_DOWN, x, fromY);
		// Sends ten evenly spaced moves, the last already at toY: from 100 to 200 they fall at
		// 110, 120 and so on up to 200.
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10);
		touch(MotionEvent.ACTION_UP, x, toY);
		idle();
	}

	public void back() {
		// Only the key code is passed; the KeyEvent argument is null.
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		idle();
	}

	/** Draws the view as the screen shows it, and lays it out for touches. */
	public Bitmap draw() {
		Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(b));
		return b;
	}

	/** Writes what the screen shows to target/screens/name.png. */
	public void png(String name) {
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
