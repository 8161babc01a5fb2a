/*
 * Builds the in-game header bar: a caption label and buttons with the theme's back, undo, hint and
 * menu images. The hint button takes normal, disabled and loading images. It then sets the theme
 * background and gives the caption the Russo font and the theme text color.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.puzzles.PuzzleGameHeader;
import com.pelvavik.engine.puzzles.PuzzleGameHeaderButton;
import com.pelvavik.engine.puzzles.PuzzleGameHeaderHintButton;

public class GameHeader extends PuzzleGameHeader {

	public GameHeader(String caption) {
		super(	50, 5, 5, 
				null, 
				new Label(caption), 
				new PuzzleGameHeaderButton(GameServer.theme.HEADER_BACKBUTTON_IMAGE),
				new PuzzleGameHeaderButton(GameServer.theme.HEADER_UNDOBUTTON_IMAGE), 
				new PuzzleGameHeaderHintButton(GameServer.theme.HINT_IMAGE, GameServer.theme.HEADER_HINT_DISABLED_IMAGE, GameServer.theme.HEADER_HINT_LOADING_IMAGE), 
				new PuzzleGameHeaderButton(GameServer.theme.HEADER_MENUBUTTON_IMAGE), 
				true, 
				GameServer.theme.HEADER_BACKGROUND_COLOR, 
				GameServer.theme.HEADER_BORDER_COLOR);
		
		setBackgroundColor(GameServer.theme.GAME_BACKGROUND_COLOR);
		
		headerText.setFont(AppResources.getFont(Fonts.russo));
		headerText.setTextColor(GameServer.theme.HEADER_LABEL_TEXT_COLOR);
	}

}
