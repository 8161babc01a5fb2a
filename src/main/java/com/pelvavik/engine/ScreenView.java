/*
 * Keeps a stack of screens, and only the top one is loaded, laid out, drawn and sent touches.
 * Opening pushes a screen built by reflection, and closing pops it and loads the one below; the
 * last close finishes the activity. Each draw and each touch-down first lays the root components
 * out at the view's pixel size. Components are drawn depth-first and hit-tested from the topmost
 * child down. A touch stays with one component until it drags vertically past a threshold inside a
 * VerticalScrollLayout, which then takes over the gesture.
 */
package com.pelvavik.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelvavik.MainActivity;
import com.pelvavik.hashi.core.GameServer;

import java.util.ArrayList;

/**
 * The view that shows the game: it creates the host for its activity, starts the free edition's
 * entry screen and keeps the stack of open screens. It draws the top screen and hands it the
 * touches.
 */
public class ScreenView extends View implements iScreenView {
	private final MainActivity activity;
	private final iHost host;
	private final ArrayList<Screen> screens = new ArrayList<>();
	/**
	 * The component that took the current touch-down; cleared on up and on cancel.
	 */
	private Component touched;
	/**
	 * Set once a drag passes the threshold; from then on, moves scroll this layout instead of
	 * reaching touched.
	 */
	private VerticalScrollLayout scrolling;
	/**
	 * lastY is the previous move's y, so each move scrolls by its own delta only.
	 */
	private float downX, downY, lastY;

	public ScreenView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The context must be the MainActivity, because the cast throws otherwise.
		activity = (MainActivity) context;
		AndroidApplication.activity = activity;
		AndroidApplication.initResources(context);
		host = new AndroidHost(activity, this);
		activity.setHost(host);
		ShowRoot(GameServer.GetEntry(this, host, false));
	}

	public iHost getHost() {
		return host;
	}

	public Screen getScreen() {
		// Throws on an empty stack, so callers that may run before a screen exists check isEmpty
		// first.
		return screens.get(screens.size() - 1);
	}

	/** Replaces the whole stack with this screen. */
	public void ShowRoot(Screen screen) {
		// Each removed screen gets onClose, top first.
		while (!screens.isEmpty())
			screens.remove(screens.size() - 1).onClose();
		push(screen);
	}

	private void push(Screen screen) {
		screens.add(screen);
		show();
	}

	private void show() {
		Screen s = getScreen();
		s.onLoad();
		// Before the first layout the width is 0; the size then reaches the screen through
		// onSizeChanged instead.
		if (getWidth() > 0)
			s.onSizeChanged(getWidth(), getHeight());
		invalidate();
	}

	private Screen create(Class<?> screenClass) {
		try {
			// A screen class needs a public constructor taking (iScreenView, iHost); any
			// reflective failure is rethrown unchecked.
			return (Screen) screenClass.getConstructor(iScreenView.class, iHost.class).newInstance(this, host);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void OpenScreen(Class<?> screenClass) {
		push(create(screenClass));
	}

	@Override
	public void CloseScreen() {
		// Closing the only screen finishes the activity and leaves the stack as it is.
		if (screens.size() <= 1) {
			activity.finish();
			return;
		}
		screens.remove(screens.size() - 1).onClose();
		show();
	}

	@Override
	public void ReloadScreen() {
		Screen old = screens.remove(screens.size() - 1);
		old.onClose();
		// A fresh instance of the same class replaces the old one, so its constructor and onLoad
		// run anew.
		push(create(old.getClass()));
	}

	public void onBackPressed() {
		getScreen().onBackPressed();
		invalidate();
	}

	public void onResume() {
		if (!screens.isEmpty())
			getScreen().onResume();
	}

	public void onPause() {
		if (!screens.isEmpty())
			getScreen().onPause();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (!screens.isEmpty())
			getScreen().onSizeChanged(w, h);
	}

	private boolean isLandscape() {
		// A square view counts as portrait.
		return getWidth() > getHeight();
	}

	private void layout() {
		for (Component c : getScreen().children)
			Component.layoutRoot(c, getWidth(), getHeight(), isLandscape());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (screens.isEmpty())
			return;
		layout();
		AndroidCanvas ic = new AndroidCanvas(canvas);
		for (Component c : getScreen().children)
			draw(c, canvas, ic);
	}

	private void draw(Component c, Canvas canvas, AndroidCanvas ic) {
		if (!c.isVisible())
			return;
		// First pass: the component's own background and drawing, in its own units and clipped to
		// its w by h.
		canvas.save();
		canvas.translate(c.screenX, c.screenY);
		canvas.scale(c.screenScale, c.screenScale);
		canvas.clipRect(0, 0, c.w, c.h);
		if (c.getBackgroundColor() != 0)
			canvas.drawColor(c.getBackgroundColor());
		c.Draw(ic, isLandscape());
		canvas.restore();
		// Second pass: the children, in screen coordinates, clipped to this component's scaled
		// bounds so they never paint outside it.
		canvas.save();
		canvas.clipRect(c.screenX, c.screenY, c.screenX + c.w * c.screenScale, c.screenY + c.h * c.screenScale);
		// The loop runs over a copy, so a Draw that changes the children does not disturb it.
		for (Component child : new ArrayList<>(c.children))
			draw(child, canvas, ic);
		canvas.restore();
	}

	private static Component hit(Component c, float px, float py) {
		if (!c.isVisible())
			return null;
		boolean inside = c.contains(px, py);
		// A modal component searches its children even for touches outside itself, and catches any
		// touch none of them takes, so nothing beneath it receives it.
		if (inside || c.isModal()) {
			// The last child is tried first, matching draw order, where later children paint on
			// top.
			for (int i = c.children.size() - 1; i >= 0; i--) {
				Component h = hit(c.children.get(i), px, py);
				if (h != null)
					return h;
			}
		}
		// Example: a touch inside a non-touchable panel with no touchable child under it returns
		// null, so the search goes on to the roots drawn below.
		return c.isModal() || (inside && c.isTouchable()) ? c : null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (screens.isEmpty())
			return false;
		float px = e.getX(), py = e.getY();
		boolean land = isLandscape();
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Lays out first so hit tests use current positions even if no draw has run since a
			// change.
			layout();
			touched = null;
			scrolling = null;
			ArrayList<Component> roots = getScreen().children;
			for (int i = roots.size() - 1; i >= 0 && touched == null; i--)
				touched = hit(roots.get(i), px, py);
			downX = px;
			downY = lastY = py;
			if (touched != null)
				touched.onTouchStart(land, local(touched, px, true), local(touched, py, false));
			break;
		case MotionEvent.ACTION_MOVE:
			// The threshold is 12 density-independent pixels of vertical travel, e.g. 36 pixels at
			// density 3.
			if (scrolling == null && touched != null && Math.abs(py - downY) > 12 * getResources().getDisplayMetrics().density) {
				// Walks up from the touched component, so the nearest enclosing scroll layout
				// wins.
				for (Component p = touched; p != null && scrolling == null; p = p.parent)
					if (p instanceof VerticalScrollLayout)
						scrolling = (VerticalScrollLayout) p;
				// The touched component is told its gesture is cancelled, unless it is the scroll
				// layout itself.
				if (scrolling != null && scrolling != touched)
					touched.onTouchCancel();
			}
			if (scrolling != null) {
				// Dividing by screenScale turns pixel travel into the layout's units; a finger
				// moving up gives a positive dy, which moves the content up.
				scrolling.scrollBy((lastY - py) / scrolling.screenScale);
				lastY = py;
			} else if (touched != null)
				touched.onTouchMove(land, local(touched, px, true), local(touched, py, false));
			break;
		case MotionEvent.ACTION_UP:
			// A drag that became a scroll never ends as a tap on the touched component.
			if (touched != null && scrolling == null)
				touched.onTouchEnd(land, local(touched, px, true), local(touched, py, false));
			touched = null;
			scrolling = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			if (touched != null)
				touched.onTouchCancel();
			touched = null;
			scrolling = null;
			break;
		}
		// While any screen is open, every event redraws and is consumed.
		invalidate();
		return true;
	}

	private static float local(Component c, float p, boolean horizontal) {
		// Example: screenX 100, scale 2 and touch x 160 give local x 30.
		return (p - (horizontal ? c.screenX : c.screenY)) / c.screenScale;
	}
}
