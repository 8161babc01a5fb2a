/*
 * Drives the hint button of level 1 of "Very easy" through taps in two editions. In the free
 * edition each hint waits for a rewarded ad; in the paid edition hints come at once. A
 * right-bridge hint is checked first by its blink and then by the one bridge it builds, which must
 * match SOLUTION in either direction. A wrong-bridge hint either opens the no-errors dialog on a
 * correct board or marks a doubled bridge. RewardedAd's static switches steer the ad path, and
 * loadCount is read before and after a step to count new loads.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.puzzles.HintNoErrorsDialog;
import com.pelvavik.engine.puzzles.PuzzleGameHeaderHintButton;
import com.pelvavik.engine.puzzles.PuzzleLevelsLayout;
import com.pelvavik.hashi.R;
import com.pelvavik.hashi.core.Game;
import com.pelvavik.hashi.core.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HintTest extends WithServer {
	/** Level 1 of "Very easy": its solution's bridges as x1, y1, x2, y2, count. */
	private static final String SOLUTION = "0535110141103013035230501";
	/** Opens level 1 of "Very easy" through taps from the main menu. */
	private static Game openLevel1(Driver d) {
		d.tap(d.button("Play"));
		d.tap(d.button("Very easy"));
		PuzzleLevelsLayout tiles = d.find(PuzzleLevelsLayout.class);
		float w = tiles.getComputedWidth(false);
		// Tiles are 120 units wide and the row is centred, so this taps the centre of the first
		// tile: with w = 400, three tiles fill 360, the margin is 20 and x is 80.
		d.tap(tiles, (w - (int) (w / 120) * 120) / 2 + 60, 60);
		return (Game) d.screen();
	}

	private static void pickHint(Driver d, Game g, String option) {
		d.tap(g.header.hintButton);
		// The image name carries isPaidApp, so the two editions' dialogs are saved apart.
		d.png("hint_dialog_" + GameServer.isPaidApp());
		d.tap(d.button(option));
	}

	/** The hinted bridge blinks, and about two seconds later it is built: one solution bridge. */
	private static void assertRightBridgeAdded(Driver d, Game g) {
		// A hint animation step of zero or more means the blink has started.
		assertTrue(g.hintAnimationStep >= 0);
		// At 1.2 s the board is still empty, and by 3 s the hinted bridge is built.
		d.wait(1200);
		d.png("hint_blinking");
		assertEquals(0, g.lines.size());
		d.wait(1800);
		assertEquals(1, g.lines.size());
		int[] l = g.lines.get(0);
		// Game may store a bridge from either end, so both orders are looked for.
		String bridge = "" + l[0] + l[1] + l[2] + l[3], back = "" + l[2] + l[3] + l[0] + l[1];
		boolean inSolution = false;
		// Stepping by 5 keeps a match on one bridge's own x1 y1 x2 y2 rather than across two
		// bridges.
		for (int i = 0; i < SOLUTION.length(); i += 5)
			inSolution |= SOLUTION.startsWith(bridge, i) || SOLUTION.startsWith(back, i);
		assertTrue(inSolution);
		d.png("hint_added");
		closeTutorialNote(d);
	}

	/** Closes the tutorial note a first green island shows, if it shows. */
	private static void closeTutorialNote(Driver d) {
		// d.button fails with an AssertionError when no such button shows, which here only means
		// the note did not appear.
		try {
			d.tap(d.button("Got it"));
		} catch (AssertionError noNote) {
		}
	}

	@Test
	public void freeEditionGivesTheRightBridgeAfterARewardedAd() {
		Driver d = new Driver();
		d.wait(1100);
		Game g = openLevel1(d);
		d.wait(600);
		assertEquals(PuzzleGameHeaderHintButton.State.Normal, g.header.hintButton.getState());
		// The hint is picked while a new ad is loading: it waits under the busy indicator.
		d.tap(g.header.hintButton);
		// The load starts after the dialog opens, so the option below is picked while an ad is
		// still loading.
		d.activity.loadRewardedVideoAd();
		d.tap(d.button("Show a right bridge"));
		assertEquals(View.VISIBLE, d.activity.findViewById(R.id.busy_indicator).getVisibility());
		// This count is read while the busy indicator shows, so the one extra load seen 300 ms
		// later is the one that follows the shown ad.
		int loads = RewardedAd.loadCount;
		d.wait(300);
		assertEquals(View.INVISIBLE, d.activity.findViewById(R.id.busy_indicator).getVisibility());
		assertEquals("the shown ad is replaced", loads + 1, RewardedAd.loadCount);
		assertRightBridgeAdded(d, g);

		// A reward that comes after the dismiss still gives the hint; an ad closed before its
		// reward gives none.
		RewardedAd.nextShow(true, true);
		pickHint(d, g, "Find a wrong bridge");
		// Only the hinted solution bridge is on the board, so the search finds no wrong bridge and
		// shows the no-errors dialog.
		assertTrue(g.hashiNoErrorsDialog.isVisible());
		d.tap(d.button("OK"));
		RewardedAd.nextShow(false, false);
		pickHint(d, g, "Find a wrong bridge");
		// Without a reward no hint runs, so the dialog stays hidden.
		assertFalse(g.hashiNoErrorsDialog.isVisible());
	}

	@Test
	public void freeEditionWithoutAnAdDisablesTheButtonAndGivesNoHint() {
		// Only the next load fails, so the button starts disabled and a later load enables it
		// again, as checked after six seconds.
		RewardedAd.failNextLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		Driver d = new Driver();
		d.wait(1100);
		Game g = openLevel1(d);
		d.wait(600);
		assertEquals(PuzzleGameHeaderHintButton.State.Disabled, g.header.hintButton.getState());
		pickHint(d, g, "Find a wrong bridge");
		MessageBox2 note = d.find(MessageBox2.class);
		assertEquals("The video is not ready yet. Please try again in a moment.", note.getText());
		d.png("hint_not_ready");
		d.back();
		assertFalse(note.isVisible());
		assertEquals("Back closes the note, not the game", g, d.screen());
		// -1 means no wrong bridge was marked, so no hint ran.
		assertEquals(-1, g.hintedWrongFromX);
		d.wait(6000);
		assertEquals(PuzzleGameHeaderHintButton.State.Normal, g.header.hintButton.getState());
	}

	@Test
	public void paidEditionGivesHintsAtOnceWithoutAds() {
		Driver d = new Driver();
		// The root is rebuilt with GetEntry's last argument true, which is the paid edition in
		// these tests.
		d.view.ShowRoot(GameServer.GetEntry(d.view, d.host(), true));
		d.wait(1100);
		Game g = openLevel1(d);
		int loads = RewardedAd.loadCount;
		pickHint(d, g, "Find a wrong bridge");
		d.png("hint_no_errors");
		d.find(HintNoErrorsDialog.class);
		d.tap(d.button("OK"));
		pickHint(d, g, "Show a right bridge");
		assertRightBridgeAdded(d, g);

		// A second bridge where the solution has one is wrong.
		int[] wrong = g.lines.get(0)[0] == 0 ? new int[] { 1, 0, 1, 4 } : new int[] { 0, 5, 3, 5 };
		g.processUP(wrong[0], wrong[1], wrong[2], wrong[3], true);
		g.processUP(wrong[0], wrong[1], wrong[2], wrong[3], true);
		closeTutorialNote(d);
		pickHint(d, g, "Find a wrong bridge");
		// The marked wrong bridge is identified by its from x and its to y.
		assertEquals(wrong[0], g.hintedWrongFromX);
		assertEquals(wrong[3], g.hintedWrongToY);
		d.png("hint_wrong_bridge");
		// Paid hints start no ad loads.
		assertEquals(loads, RewardedAd.loadCount);
	}
}
