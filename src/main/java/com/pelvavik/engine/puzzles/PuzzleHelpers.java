/*
 * Keeps a puzzle's per-player progress in the host's local storage as JSON, under keys of the form
 * gameID_player_difficulty_kind. Each difficulty gets its own in-progress, won and times arrays
 * and one saved-game entry per level. Readers never throw on bad data: a missing or unparsable
 * entry reads as an all-zero array or an empty list. SetWon reads both arrays, changes one level
 * and writes both back. Bonus levels move one at a time from an offered list, filled from the
 * server, to a taken list, and a bonus level's index is its position in the taken list.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.JsonConverter;
import com.pelvavik.engine.iHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

/**
 * The player's progress in local storage: per game, player and difficulty the in-progress, won
 * and best-time lists (one entry per level), and one saved game per level. Bonus levels are the
 * difficulty "bonus"; the levels taken from the server's offer are kept per app.
 */
public class PuzzleHelpers {
	/**
	 * Used as the difficulty part of keys for bonus levels, so their progress sits beside the
	 * regular difficulties' and is wiped with them.
	 */
	public static final String BonusDiff = "bonus";

	/**
	 * Joins the parts with underscores, using the id's string form; for example id G, player p,
	 * difficulty "easy" and kind "won" give "G_p_easy_won".
	 */
	static String key(PuzzleGameID id, String player, String diff, String what) {
		return id + "_" + player + "_" + diff + "_" + what;
	}

	/** A random id made once per install. */
	public static String GetPlayerUID(iHost host) {
		// The first call stores a fresh random UUID, and every later call returns that same
		// string, so all progress keys of this install share one player part.
		String uid = host.localStorage_getStringItem("playerUID");
		if (uid == null) {
			uid = UUID.randomUUID().toString();
			host.localStorage_setStringItem("playerUID", uid);
		}
		return uid;
	}

	static int[] getArray(iHost host, String key, int count) {
		int[] stored = null;
		// If parsing throws, the exception is swallowed and stored stays null, which gives a zero
		// array below.
		try {
			stored = JsonConverter.FromString(int[].class, host.localStorage_getItem(key));
		} catch (RuntimeException e) {
		}
		// A stored array longer than count keeps all its entries, and a shorter one is padded with
		// zeros up to count, so callers may index any level below count; stored [1,0] with count 4
		// gives [1,0,0,0].
		return stored == null ? new int[count] : Arrays.copyOf(stored, java.lang.Math.max(count, stored.length));
	}

	public static int[] GetInProgressGames(PuzzleGameID id, iHost host, String player, String diff, int count) {
		return getArray(host, key(id, player, diff, "inprogress"), count);
	}

	public static void SetInProgressGames(PuzzleGameID id, iHost host, String player, String diff, int[] games) {
		host.localStorage_setItem(key(id, player, diff, "inprogress"), JsonConverter.ToString(games));
	}

	public static int[] GetWonGames(PuzzleGameID id, iHost host, String player, String diff, int count) {
		return getArray(host, key(id, player, diff, "won"), count);
	}

	/** Best times in seconds; 0 where the level is not won. */
	public static int[] GetWonTimes(PuzzleGameID id, iHost host, String player, String diff, int count) {
		return getArray(host, key(id, player, diff, "times"), count);
	}

	/** Marks a level won and keeps the better time. */
	public static void SetWon(PuzzleGameID id, iHost host, String player, String diff, int level, int seconds) {
		// Reading with level + 1 pads both arrays, so index level exists even when nothing is
		// stored yet.
		int[] won = GetWonGames(id, host, player, diff, level + 1);
		int[] times = GetWonTimes(id, host, player, diff, level + 1);
		// A first win always records its time; a later win replaces it only when strictly faster,
		// so stored 95 and a new 80 keep 80, while a new 95 changes nothing.
		if (won[level] == 0 || seconds < times[level])
			times[level] = seconds;
		won[level] = 1;
		// Both arrays are written back whole, and they can be longer than before if level lay
		// beyond the stored length.
		host.localStorage_setItem(key(id, player, diff, "won"), JsonConverter.ToString(won));
		host.localStorage_setItem(key(id, player, diff, "times"), JsonConverter.ToString(times));
	}

	/** Times as m:ss, null where the level is not won. */
	public static String[] FormatTimes(int[] won, int[] times) {
		// Unwon levels stay null; times must be at least as long as won wherever a level is won.
		String[] s = new String[won.length];
		for (int i = 0; i < won.length; i++)
			if (won[i] != 0)
				s[i] = FormatTime(times[i]);
		return s;
	}

	public static String FormatTime(int seconds) {
		// Minutes are not capped at 59: 3725 seconds gives "62:05".
		return String.format("%d:%02d", seconds / 60, seconds % 60);
	}

	public static Object GetSavedGame(Class<?> type, PuzzleGameID id, iHost host, String player, String diff, int level) {
		String json = host.localStorage_getItem(key(id, player, diff, "saved" + level));
		try {
			// A missing save, or one that fails to parse as type, gives null.
			return json == null ? null : JsonConverter.FromString(type, json);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static void SaveGame(Class<?> type, PuzzleGameID id, iHost host, String player, String diff, int level, PuzzleSavedGame game) {
		host.localStorage_setItem(key(id, player, diff, "saved" + level), JsonConverter.ToString(game));
	}

	public static void DeleteSavedGame(PuzzleGameID id, iHost host, String player, String diff, int level) {
		// The level's entry is overwritten with null under the same key SaveGame uses.
		host.localStorage_setItem(key(id, player, diff, "saved" + level), null);
	}

	/** Clears won, in-progress, best times and saved games of each difficulty. */
	public static void WipeProgress(PuzzleGameID id, iHost host, String player, String app, String[] diffs, int[] counts) {
		// diffs and counts are parallel: counts[d] is how many saved-game slots of diffs[d] are
		// cleared.
		for (int d = 0; d < diffs.length; d++)
			wipe(id, host, player, diffs[d], counts[d]);
		// The bonus slots are counted from the taken list, which this method does not clear, so
		// taken bonus levels stay in that list.
		wipe(id, host, player, BonusDiff, GetTakenBonusLevels(host, app).size());
	}

	private static void wipe(PuzzleGameID id, iHost host, String player, String diff, int count) {
		for (String what : new String[] { "inprogress", "won", "times" })
			host.localStorage_setItem(key(id, player, diff, what), null);
		// Saved games have one key per level, so they are cleared level by level up to count.
		for (int level = 0; level < count; level++)
			DeleteSavedGame(id, host, player, diff, level);
	}

	static ArrayList<String[]> getLevelList(iHost host, String key) {
		String[][] list = null;
		try {
			list = JsonConverter.FromString(String[][].class, host.localStorage_getItem(key));
		} catch (RuntimeException e) {
		}
		// A fresh ArrayList, so callers may add to it before writing it back.
		return list == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list));
	}

	/** The bonus levels the server offers: {packed level, packed solution} each. */
	public static ArrayList<String[]> GetOfferedBonusLevels(iHost host, String app) {
		return getLevelList(host, app + "_bonus_offered");
	}

	/** The bonus levels the player has taken, in the order taken. */
	public static ArrayList<String[]> GetTakenBonusLevels(iHost host, String app) {
		return getLevelList(host, app + "_bonus_taken");
	}

	/** Takes the next offered level; false when none is left. */
	public static boolean TakeBonusLevel(iHost host, String app) {
		ArrayList<String[]> offered = GetOfferedBonusLevels(host, app);
		ArrayList<String[]> taken = GetTakenBonusLevels(host, app);
		// taken grows in offer order, so its size is also the index of the next offered level;
		// once the sizes are equal nothing is left.
		if (taken.size() >= offered.size())
			return false;
		// With three offered and one taken, offered entry 1 is appended as the second taken level.
		taken.add(offered.get(taken.size()));
		host.localStorage_setItem(app + "_bonus_taken", JsonConverter.ToString(taken));
		return true;
	}

	public static boolean IsBonusAvailable(iHost host, String app) {
		return GetTakenBonusLevels(host, app).size() < GetOfferedBonusLevels(host, app).size();
	}

	public static String[] GetBonusLevel(iHost host, String app, int index) {
		// index is a position in the taken list; an index at or past its size throws from
		// ArrayList.get.
		return GetTakenBonusLevels(host, app).get(index);
	}
}
