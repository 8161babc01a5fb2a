/*
 * Sets up the shared settings screen with this game's header, language screen class, option flags,
 * difficulty names, level totals and theme. Its only game-specific item is a grid-visibility
 * checkbox stored in local storage under "hashi_doHideGameGrid". Wiping progress is handed to
 * PuzzleServer with the same identity values.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.PuzzleServer;
import com.pelvavik.engine.puzzles.PuzzlesSettingsScreen;
import com.pelvavik.engine.puzzles.SettingsCheckboxItem;

public class SettingsScreen extends PuzzlesSettingsScreen {

    public SettingsScreen(iScreenView screenView, iHost host) {
        super(
                screenView,
                host,
                null,
                null,
                new MenuHeader(AppResources.getString(com.pelvavik.engine.puzzles.Strings.settings_screen_title)),
                SelectLanguageScreen.class,
                true,
                Helpers.APP_NAME,
                GameServer.isPaidApp(),
                GameServer.hasShowErrorOptions,
                GameServer.hasHighlightSelectedNumberOption,
                GameServer.GameID,
                Helpers.DiffNames,
                Helpers.TotalLevels,
                GameServer.theme);

        host.setBannerSplitterBackgroundColor(GameServer.theme.BANNER_SPLITTER_COLOR);
        host.setNonClientBackgroundColor(GameServer.theme.NONCLIENT_AREA_COLOR);

        containerT.setBackgroundColor(GameServer.theme.RULESCREEN_BACKGROUND_COLOR);
    }

    /**
     * Called with an index. Only index 2 adds an item; every other index adds nothing.
     */
    @Override
    public void addGameSpecificSetting(int index, VerticalScrollLayout vsl) {
        switch (index) {

            case 2:
                // The stored flag means "hide", while the checkbox means "show", so the value is
                // inverted both when it is read here and when it is written back. For example, a
                // stored true shows an unticked box, and ticking it stores false.
                boolean doHideGameGrid = host.localStorage_getBooleanItem("hashi_doHideGameGrid");
                SettingsCheckboxItem doHideGameGridItem = new SettingsCheckboxItem(
                        AppResources.getString(Strings.settings_show_grid_item_text),
                        !doHideGameGrid,
                        GameServer.theme.SETTINGS_ITEM_BKG,
                        GameServer.theme.SETTINGS_ITEM_SEPARATOR,
                        GameServer.theme.SETTINGS_ITEM_TEXT,
                        GameServer.theme.SETTINGS_ITEM_CHECKBOX_BORDER,
                        GameServer.theme.SETTINGS_ITEM_CHECKBOX_TICK,
                        isChecked -> {
                            host.localStorage_setBooleanItem("hashi_doHideGameGrid", !isChecked);
                        });

                vsl.AddChild(doHideGameGridItem);
                break;

            default:
                break;
        }
    }

    @Override
    public void onWipeProgressPressed() {
        // Reads the run-day counter from storage when the button is pressed, so the wipe receives
        // its current value together with the game's identity and level totals.
        PuzzleServer.WipeProgress(host, GameServer.isPaidApp(), GameServer.GameID, Helpers.APP_NAME, host.localStorage_getIntItem(GameServer.AppRunDaysCounterKey), Helpers.DiffNames, Helpers.TotalLevels);
    }
}
