/*
 * Configures the shared six-difficulty level picker for this game. It passes the regular and bonus
 * level classes, one localized button per difficulty plus a bonus button, and a header. It also
 * passes the storage keys for the last run and the run-day count, the app name, the game id, the
 * paid flag and the theme.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.PuzzleSelectLevel1to6;

public class SelectLevel extends PuzzleSelectLevel1to6 {
    public SelectLevel(iScreenView screenView, iHost host) {
        // The arguments are positional, so the six difficulty buttons must stay in order from
        // level1 to level6, followed by the bonus button. Swapping them would mislabel the
        // difficulties.
        super(screenView,
                host,
                Levels.class,
                BonusLevels.class,
                null,
                null,
                new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.level1_diff)),
                new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.level2_diff)),
                new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.level3_diff)),
                new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.level4_diff)),
                new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.level5_diff)),
                new MenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.level6_diff)),
                new BonusLevelsMenuButton(AppResources.getString(com.pelvavik.engine.puzzles.Strings.bonus_diff)),
                new MenuHeader(AppResources.getString(com.pelvavik.engine.puzzles.Strings.select_level_title)),
                GameServer.AppLastRunKey,
                GameServer.AppRunDaysCounterKey,
                Helpers.APP_NAME,
                GameServer.GameID,
                GameServer.isPaidApp(),
                GameServer.theme);

        // Runs after super has built containerT, and reuses the rules-screen color for a
        // consistent look.
        containerT.setBackgroundColor(GameServer.theme.RULESCREEN_BACKGROUND_COLOR);
    }
}
