/*
 * Static entry point and shared state for the game. GetEntry must run first: it records the paid
 * flag, builds the theme that other classes read through GameServer.theme, creates the main menu,
 * syncs with the puzzle server only in the free build, loads bonus levels and returns the menu.
 * isPaidApp throws until GetEntry has set the flag.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.Screen;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.PuzzleGameID;
import com.pelvavik.engine.puzzles.PuzzleGamesMetadata;
import com.pelvavik.engine.puzzles.PuzzleServer;

public class GameServer {
	public static PuzzleGameID GameID = PuzzleGameID.Hashi;
	
	public static Theme theme;
	
	public static boolean hasShowErrorOptions = true;
	public static boolean hasHighlightSelectedNumberOption = false;
	
	public static PuzzleGamesMetadata PuzzlesMetadataContainer = new PuzzleGamesMetadata();
	
	private static boolean _isPaidAppFlagSet = false;
	private static boolean _isPaidApp = false;
	
	public static boolean isPaidApp() {
		if (!_isPaidAppFlagSet) throw new RuntimeException("IsPaidApp not set!");
		return _isPaidApp;
	}
	
	public static String AppRunDaysCounterKey = "HASHI_APP_RUN_DAYS_COUNTER";
	public static String AppLastRunKey = "HASHI_LAST_RUN_TIMESTAMP";
		
	public static Screen GetEntry(iScreenView view, iHost host, boolean isPaidApp) {
		_isPaidApp = isPaidApp;
		_isPaidAppFlagSet = true;
		
		if (_isPaidApp) {		
			AppRunDaysCounterKey = "HASHI_APP_RUN_DAYS_COUNTER";
			AppLastRunKey = "HASHI_LAST_RUN_TIMESTAMP";
		}

		// Assigned before anything is built, since the layout, header and button constructors here
		// read GameServer.theme.
		theme = new Theme(host);		

		MainMenu menu = new MainMenu(view, host);
		
		if (!_isPaidApp) {
			// The free build passes the stored run-days counter read from local storage under
			// AppRunDaysCounterKey.
			PuzzleServer.SyncGame(host, isPaidApp(), GameID, Helpers.APP_NAME, host.localStorage_getIntItem(AppRunDaysCounterKey), Helpers.DiffNames, Helpers.TotalLevels, false);
		}
		
		// Load bonus levels
		PuzzleServer.LoadBonusLevels(host, GameID, Helpers.APP_NAME);		
		
		return menu;
	}
}
