/*
 * Checks the menu's outgoing actions. Pro version and Rate open store pages, and the paid edition
 * has no Pro button. Sign in takes an account from the chooser, shows it in the menu and sends it
 * with the next start's sync.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.pelvavik.engine.puzzles.PuzzleHelpers;
import com.pelvavik.hashi.core.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MenuButtonsTest extends WithServer {
	private static void assertOpens(Driver d, String button, String url) {
		d.tap(d.button(button));
		// Each tap must start one ACTION_VIEW activity, read from Robolectric's record of started
		// intents.
		Intent i = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(url, i.getDataString());
	}

	@Test
	public void proAndRateOpenTheStorePages() {
		Driver d = new Driver();
		assertOpens(d, "Pro version", "market://details?id=com.pelvavik.hashi.pro");
		assertOpens(d, "Rate", "market://details?id=com.pelvavik.hashi");
	}

	@Test
	public void thePaidEditionHasNoProButton() {
		Driver d = new Driver();
		d.view.ShowRoot(GameServer.GetEntry(d.view, d.host(), true));
		d.button("Rate");
		assertThrows(AssertionError.class, () -> d.button("Pro version"));
	}

	@Test
	public void theChosenAccountShowsInTheMenuAndGoesWithTheNextSync() throws Exception {
		Driver d = new Driver();
		d.tap(d.button("Sign in"));
		// Sign in starts an activity for a result under REQUEST_CODE_EMAIL. Answering that same
		// intent with an account name plays the chooser's reply.
		ShadowActivity.IntentForResult chooser = shadowOf(d.activity).getNextStartedActivityForResult();
		assertEquals(MainActivity.REQUEST_CODE_EMAIL, chooser.requestCode);
		shadowOf(d.activity).receiveResult(chooser.intent, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "player@example.com"));
		// This throws unless a label with the address shows.
		d.button("Signed in: player@example.com");
		d.png("signed_in");

		// A new Driver starts the app again, and its sync carries the stored address.
		Driver next = new Driver();
		next.waitHttp();
		String sync = ServerTest.get(server.baseUrl() + "/sync?app=hashi&player=" + PuzzleHelpers.GetPlayerUID(next.host()));
		assertTrue(sync, sync.contains("\"email\":\"player@example.com\""));
	}
}
