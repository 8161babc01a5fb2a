/*
 * Builds the level-selection screen by passing hashi's game ID, difficulty names and level counts
 * to the shared puzzle levels screen, then applies the current theme's colors.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.StringsBase;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.PuzzleLevelsScreen;

public class Levels extends PuzzleLevelsScreen {
	
	/**
	 * Holds six entries, one for each of Helpers.DiffNames, and is indexed by the stored
	 * "currentDiffIdx". Keep the order and length of the two arrays in step.
	 */
	public static final StringsBase[] DiffTextIDs = new StringsBase[] {
		com.pelvavik.engine.puzzles.Strings.level1_diff,
		com.pelvavik.engine.puzzles.Strings.level2_diff,
		com.pelvavik.engine.puzzles.Strings.level3_diff,
		com.pelvavik.engine.puzzles.Strings.level4_diff,
		com.pelvavik.engine.puzzles.Strings.level5_diff,
		com.pelvavik.engine.puzzles.Strings.level6_diff
	};

	public Levels(iScreenView parent, iHost host)
	{
		// The header title comes from the stored difficulty index; a stored value outside 0 to 5
		// throws ArrayIndexOutOfBoundsException here, before the screen exists.
		super(parent, host,
				GameServer.GameID,
				Helpers.DiffNames,
				Helpers.TotalLevels,
				Game.class, null,
				new MenuHeader(AppResources.getString(DiffTextIDs[host.localStorage_getIntItem("currentDiffIdx")])),
				null,
				new BattleshipsLevelsLayout(host));
		
		// Runs after super so that these colors replace whatever the base constructor set.
		host.setBannerSplitterBackgroundColor(GameServer.theme.BANNER_SPLITTER_COLOR);
		host.setNonClientBackgroundColor(GameServer.theme.NONCLIENT_AREA_COLOR);
		
		containerT.setBackgroundColor(GameServer.theme.RULESCREEN_BACKGROUND_COLOR);
	}

}
