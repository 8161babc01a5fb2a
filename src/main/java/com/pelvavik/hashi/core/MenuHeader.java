/*
 * A header with a title label and a back button, using the russo font and theme colors.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.puzzles.PuzzleGameHeader;
import com.pelvavik.engine.puzzles.PuzzleGameHeaderButton;

public class MenuHeader extends PuzzleGameHeader {

	public MenuHeader(String title) {
		// Passes 50, 5 and 5 as the first three arguments, the title in a Label and a back button
		// with the theme's image. The remaining slots are null except for one true flag.
		super(50, 5, 5,
			null,
			new Label(title),
			new PuzzleGameHeaderButton(
			GameServer.theme.HEADER_BACKBUTTON_IMAGE)
			, null, null, null, true,
			
			GameServer.theme.HEADER_BACKGROUND_COLOR,
			GameServer.theme.HEADER_BORDER_COLOR
		);
		
		setBackgroundColor(GameServer.theme.GAME_BACKGROUND_COLOR);
		
		// headerText is set up by super, so it can be styled only after that call.
		headerText.setFont(AppResources.getFont(Fonts.russo));
		headerText.setTextColor(GameServer.theme.HEADER_LABEL_TEXT_COLOR);
	}

}
