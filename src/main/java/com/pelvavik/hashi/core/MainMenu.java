/*
 * Builds the main menu by handing the shared puzzle menu the app's identity, level counts, theme
 * images and buttons, then applies the theme colors to the host and container. It is generic over
 * SavedGame, and SavedGame.class is passed along with it as the first argument.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.PuzzleMainMenu;

public class MainMenu extends PuzzleMainMenu<SavedGame> {

	public MainMenu(iScreenView parent, iHost host) {
		// The run-days count is read from local storage at construction time, so it is the value
		// stored when the menu opens. Buttons and screen classes are positional: Rules.class
		// follows the rules button, SelectLevel.class the play button, MorePuzzles.class the
		// more-puzzles button and SettingsScreen.class the settings button. The rate and
		// pro-version buttons have no class next to them. The sign-in button is followed by null.
		// The final numbers are layout sizes, as their inline comments say.
		super(SavedGame.class,
			parent, host,
			GameServer.isPaidApp(),
			GameServer.GameID,
			Helpers.APP_NAME,
			host.localStorage_getIntItem(GameServer.AppRunDaysCounterKey),
			Helpers.DiffNames,
			Helpers.TotalLevels,
			true,
			true,
			null,
			new Image(GameServer.theme.MAINMENU_BKG_LAND, GameServer.theme.MAINMENU_BKG_PORT),
			new Image(GameServer.theme.MAINMENU_LOGO),
			new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.rules_button_text)),
			Rules.class,
			new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.play_button_text)),
			SelectLevel.class,
			new ProVersionMenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.pro_version_button_text)),
			new MorePuzzlesMenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.more_puzzles_button_text)),
			MorePuzzles.class,
			new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.rate_button_text)),
			new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.settings_button_text)),
			SettingsScreen.class,
			new SignInMenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.signin_button_text)),
			null,
			
			300, /*primaryButtonActualHeight*/
			90, /*gap between primary and secondary button*/
			
			300, /*secondaryButtonActualWidth*/
			10, /*gap between secondary buttons*/
			60, /*secondaryButtonHeight*/
			
			460, /*pro_youtube_separatorT_height*/
			232, /*logo_morePuzzles_separator_height (for portrait mode)*/
			Helpers.curGooglePackage,
			GameServer.theme.VERSION_TEXT_COLOR);
		
		// Done after super, as in Levels and MorePuzzles, so that the theme colors are the last
		// ones set.
		host.setBannerSplitterBackgroundColor(GameServer.theme.BANNER_SPLITTER_COLOR);
		host.setNonClientBackgroundColor(GameServer.theme.NONCLIENT_AREA_COLOR);
		
		containerT.setBackgroundColor(GameServer.theme.RULESCREEN_BACKGROUND_COLOR);
	}

}
