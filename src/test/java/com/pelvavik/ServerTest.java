/*
 * Checks what the app exchanges with StandInServer. The start's sync sends progress and the
 * edition and loads bonus levels, a message reaches the server, and the fetched config is stored
 * and read at the next start. get is shared with other tests to read the server's state.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.pelvavik.engine.Server;
import com.pelvavik.engine.puzzles.PuzzleHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ServerTest extends WithServer {
	/** The stand-in's answer to a GET, or null when it has nothing there. */
	static String get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		// Any answer other than 200 gives null, which callers read as nothing stored.
		if (c.getResponseCode() != 200)
			return null;
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void theStartSyncsProgressAndLoadsTheBonusLevels() throws Exception {
		Driver d = new Driver();
		d.waitHttp();
		String sync = get(server.baseUrl() + "/sync?app=hashi&player=" + PuzzleHelpers.GetPlayerUID(d.host()));
		assertTrue(sync, sync.contains("\"progress\"") && sync.contains("\"paid\":false"));
		assertTrue(PuzzleHelpers.IsBonusAvailable(d.host(), "hashi"));
	}

	@Test
	public void aReportReachesTheServer() throws Exception {
		Driver d = new Driver();
		// The message is read back only after waitHttp lets the request finish.
		Server.MessageToServer(d.host(), "com.pelvavik.hashi", "test", "boom");
		d.waitHttp();
		assertTrue(get(server.baseUrl() + "/messages").contains("\"message\":\"boom\""));
	}

	@Test
	public void theFetchedConfigIsStoredAndReadAtTheNextStart() {
		Driver d = new Driver();
		d.waitHttp();
		// The config is kept as raw JSON in the package's private SharedPreferences under
		// APP_CONFIG.
		String stored = d.activity.getSharedPreferences(d.activity.getPackageName(), Context.MODE_PRIVATE).getString("APP_CONFIG", null);
		assertEquals("{\"sbb\":30,\"bt\":0}", stored);
		// sbb is changed only in memory, so 30 after the next start shows the stored value being
		// read back.
		MainActivity.config.sbb = 1;
		new Driver();
		assertEquals(30, MainActivity.config.sbb);
	}
}
