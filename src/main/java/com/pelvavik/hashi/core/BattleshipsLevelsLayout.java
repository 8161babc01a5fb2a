/*
 * Draws one tile of the regular level grid per index, labelled index + 1 in direct order. State is
 * checked by priority: in progress beats won, and won beats new. An in-progress level shows a
 * yellow image, a won level a green image with an optional best time, and a new level a
 * theme-filled rounded rectangle. Every tile then gets the same theme border.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.TextVerticalAlignment;
import com.pelvavik.engine.iCanvas;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.puzzles.PuzzleLevelsLayout;

public class BattleshipsLevelsLayout extends PuzzleLevelsLayout {
	// Images
	private Bitmap imgYellow, imgYellowPressed, imgGreen, imgGreenPressed;
	
	public BattleshipsLevelsLayout(iHost host) {
		super(host, Helpers.APP_NAME);		
		
		font = AppResources.getFont(Fonts.russo);
		font.setColor(GameServer.theme.LEVEL_ITEM_TEXT_COLOR);
		font.setSize(45);
		
		bestTimeFont = AppResources.getFont(Fonts.arial);
		bestTimeFont.setColor(GameServer.theme.LEVELS_ITEM_TIME);
		bestTimeFont.setSize(19);
		
		// Images
		imgYellow = AppResources.getImage(GameServer.theme.LEVEL_ITEM_BKG_IMAGE_INPROGRESS);
		imgYellowPressed = AppResources.getImage(Images.hashi_yellow_level_pressed);
		imgGreen = AppResources.getImage(GameServer.theme.LEVEL_ITEM_BKG_IMAGE_COMPLETE);
		imgGreenPressed = AppResources.getImage(Images.hashi_green_level_pressed);
	}
	
	@Override
	public void DrawItem(iCanvas canvas, int index, boolean isPressed) {
		// Indexes both state arrays directly, so each must have an entry for every index passed
		// in.
		if (inProgressGames[index] != 0) {
			// partially completed
			if (isPressed) canvas.drawBitmap(imgYellowPressed, 10, 10, (itemWidth - 2 * 10), (itemHeight - 2 * 10));
			else canvas.drawBitmap(imgYellow, 10, 10, (itemWidth - 2 * 10), (itemHeight - 2 * 10));
			canvas.drawText((index + 1) + "", itemWidth / 2, itemHeight / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
			
		} else if (wonGames[index] != 0) {
			// completed
			if (isPressed) canvas.drawBitmap(imgGreenPressed, 10, 10, (itemWidth - 2 * 10), (itemHeight - 2 * 10));
			else canvas.drawBitmap(imgGreen, 10, 10, (itemWidth - 2 * 10), (itemHeight - 2 * 10));
			
			// When the best time is shown, the number moves up 5 pixels, from 45 to 40 for an
			// itemHeight of 90, to leave room for the time below.
			canvas.drawText((index + 1) + "", itemWidth / 2, isTimerHidden ? itemHeight / 2 : itemHeight / 2 - 5, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
			if (!isTimerHidden) {
				if (wonTimesStr[index] != null) canvas.drawText(wonTimesStr[index], itemWidth / 2, itemHeight - 11, bestTimeFont, TextAlignment.CENTER, TextVerticalAlignment.BOTTOM, true);
			}
		} else {
			// free to start
			canvas.drawRoundFilledRect(10, 10, (itemWidth - 2*10), (itemHeight - 2*10), 10, 10, isPressed ? GameServer.theme.LEVEL_ITEM_BKG_COLOR_NEW_PRESSED : GameServer.theme.LEVEL_ITEM_BKG_COLOR_NEW);
			canvas.drawText((index + 1) + "", itemWidth / 2, itemHeight / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
		}
		
		canvas.drawRoundRect(10, 10, (itemWidth - 2*10), (itemHeight - 2*10), 10, 10, GameServer.theme.LEVEL_ITEM_BORDER_COLOR, 2);
	}
}
