/*
 * Reuses the shared language picker, passing it a localized header and the game theme. It then
 * applies the theme's banner-splitter, non-client and rules-screen background colors.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.PuzzlesSelectLanguageScreen;

public class SelectLanguageScreen extends PuzzlesSelectLanguageScreen {

    public SelectLanguageScreen(iScreenView screenView, iHost host) {
        super(screenView,
                host,
                null,
                null,
                new MenuHeader(AppResources.getString(com.pelvavik.engine.puzzles.Strings.select_language_screen_title)),
                GameServer.theme);

        host.setBannerSplitterBackgroundColor(GameServer.theme.BANNER_SPLITTER_COLOR);
        host.setNonClientBackgroundColor(GameServer.theme.NONCLIENT_AREA_COLOR);

        // containerT is inherited and already built by the base constructor. It gets the
        // rules-screen color so this screen matches the rules page.
        containerT.setBackgroundColor(GameServer.theme.RULESCREEN_BACKGROUND_COLOR);
    }
}
