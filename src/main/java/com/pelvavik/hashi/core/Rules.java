/*
 * Builds a full-screen rules page: a themed panel holds a header with a back action and, below it,
 * a scrollable area with the localized rules text followed by a blank spacer. Both the header's
 * back action and the system back call onBackPressed, which closes the host activity.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.MultylineText;
import com.pelvavik.engine.Screen;
import com.pelvavik.engine.VerticalScrollLayout;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

public class Rules extends Screen {

    public Rules(final iScreenView screenView, final iHost host) {
        super(screenView, host);

        host.setBannerSplitterBackgroundColor(GameServer.theme.BANNER_SPLITTER_COLOR);
        host.setNonClientBackgroundColor(GameServer.theme.NONCLIENT_AREA_COLOR);

        // The zero offsets on all four sides stretch the panel over the whole screen.
        FixedDesignPanel containerT = new FixedDesignPanel(480, 700, 700, 480);
        containerT.setLeft(0);
        containerT.setTop(0);
        containerT.setRight(0);
        containerT.setBottom(0);
        containerT.setBackgroundColor(GameServer.theme.RULESCREEN_BACKGROUND_COLOR);
        AddChild(containerT);

        MenuHeader header = new MenuHeader(AppResources.getString(com.pelvavik.engine.puzzles.Strings.rules_title));
        header.setLeft(0);
        header.setTop(0);
        header.setRight(0);
        header.setHeight(60);
        // Sends the header's back action to the same handler as the system back, so both close the
        // activity.
        header.onBackPressed(() -> onBackPressed());
        containerT.AddChild(header);

        VerticalScrollLayout vsl = new VerticalScrollLayout();
        vsl.setLeft(0);
        vsl.setRight(0);
        vsl.setBottom(0);
        // The top offset of 60 equals the header height set above, so the scroll area starts just
        // below the header. Change both values together.
        vsl.setTop(60);
        containerT.AddChild(vsl);

        MultylineText text = new MultylineText(AppResources.getString(Strings.hashi_rules));
        text.setFontSize(28);
        text.setLeft(10);
        text.setRight(10);
        text.setTextColor(GameServer.theme.RULES_TEXT_COLOR);
        vsl.AddChild(text);

        // Adds 30 units of empty space after the text, so the last lines can scroll clear of the
        // bottom edge.
        vsl.AddChild(new TextSpacer(30));

        // Passes false to the host's keep-screen-on setting, so this screen does not ask to keep
        // the display awake.
        host.KeepScreenOn(false);
    }

    @Override
    public void onBackPressed() {
        host.CloseActivity();
    }

}
