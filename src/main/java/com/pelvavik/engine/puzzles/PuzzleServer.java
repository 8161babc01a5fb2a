/*
 * Talks to the game server through the host's HTTP calls, using the same player UID as the local
 * progress keys. SyncGame posts a JSON snapshot of won flags and best times per difficulty.
 * LoadBonusLevels stores the server's body unchanged as the offered list that PuzzleHelpers reads.
 * WipeProgress clears local storage first and then asks the server to clear its copy; apart from
 * the bonus store, all response callbacks are empty.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.JsonConverter;
import com.pelvavik.engine.Server;
import com.pelvavik.engine.iHost;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * The puzzle's side of the game server: progress sync, bonus levels and wiping.
 */
public class PuzzleServer {
	/**
	 * Sends the player's won levels and best times of each difficulty, the run-days counter and
	 * the signed-in account.
	 */
	public static void SyncGame(iHost host, boolean isPaidApp, PuzzleGameID id, String appName, int runDays, String[] diffs, int[] totalLevels, boolean isForced) {
		String player = PuzzleHelpers.GetPlayerUID(host);
		HashMap<String, Object> progress = new HashMap<>();
		for (int d = 0; d < diffs.length; d++) {
			HashMap<String, int[]> diff = new HashMap<>();
			// Arrays are padded to totalLevels[d], so the server gets at least one entry per
			// level.
			diff.put("won", PuzzleHelpers.GetWonGames(id, host, player, diffs[d], totalLevels[d]));
			diff.put("times", PuzzleHelpers.GetWonTimes(id, host, player, diffs[d], totalLevels[d]));
			progress.put(diffs[d], diff);
		}
		HashMap<String, Object> body = new HashMap<>();
		body.put("app", appName);
		body.put("player", player);
		// Null until the user has signed in from the main menu.
		body.put("email", host.localStorage_getStringItem("userEmail"));
		body.put("paid", isPaidApp);
		body.put("runDays", runDays);
		body.put("progress", progress);
		host.httpPost(Server.baseUrl + "/sync", JsonConverter.ToString(body), (code, b) -> {
		}, (code, b) -> {
		});
	}

	/** Stores the bonus levels the server offers. */
	public static void LoadBonusLevels(iHost host, PuzzleGameID id, String appName) {
		host.httpGet(Server.baseUrl + "/bonus?app=" + appName, (code, body) -> {
			// Stored as received, without parsing; a malformed body only shows when getLevelList
			// later reads it as an empty list.
			host.localStorage_setItem(appName + "_bonus_offered", new String(body, StandardCharsets.UTF_8));
		}, (code, body) -> {
		});
	}

	/** Clears the progress here and the server's copy. */
	public static void WipeProgress(iHost host, boolean isPaidApp, PuzzleGameID id, String appName, int runDays, String[] diffs, int[] totalLevels) {
		String player = PuzzleHelpers.GetPlayerUID(host);
		// The local wipe happens before the post, so it stands even if the request fails.
		PuzzleHelpers.WipeProgress(id, host, player, appName, diffs, totalLevels);
		HashMap<String, Object> body = new HashMap<>();
		body.put("app", appName);
		body.put("player", player);
		host.httpPost(Server.baseUrl + "/wipe", JsonConverter.ToString(body), (code, b) -> {
		}, (code, b) -> {
		});
	}
}
