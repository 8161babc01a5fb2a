/*
 * Draws each tile of the bonus levels grid. Index 0 is an add tile showing a plus sign, and its
 * border color shows whether a bonus is available. Every other index maps to bonus level i =
 * totalItems - index - 1, so the newest level comes first. Each level tile is painted by state: in
 * progress with a yellow image, won with a green image and an optional best time, new with a
 * filled rounded rectangle, and then outlined. Fonts, colors and some images come from
 * GameServer.theme in the constructor, so the theme must be set before this layout is built.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Bitmap;
import com.pelvavik.engine.TextAlignment;
import com.pelvavik.engine.TextVerticalAlignment;
import com.pelvavik.engine.iCanvas;
import com.pelvavik.engine.iFont;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.puzzles.BonusLevelsLayout;

public class BattleshipsBonusLevelsLayout extends BonusLevelsLayout {
	// Fonts
	private iFont plusSymbolFont;
	
	// Images
	private Bitmap imgYellow, imgYellowPressed, imgGreen, imgGreenPressed;

	public BattleshipsBonusLevelsLayout(iHost host) {
		super(host, Helpers.APP_NAME);		
		
		font = AppResources.getFont(Fonts.russo);
		font.setColor(GameServer.theme.LEVEL_ITEM_TEXT_COLOR);
		font.setSize(45);
		
		plusSymbolFont = AppResources.getFont(Fonts.russo);
		plusSymbolFont.setColor(GameServer.theme.LEVEL_ITEM_TEXT_COLOR);
		plusSymbolFont.setSize(80);
		
		bestTimeFont = AppResources.getFont(Fonts.arial);
		bestTimeFont.setColor(GameServer.theme.LEVELS_ITEM_TIME);
		bestTimeFont.setSize(19);
		
		// Images
		imgYellow = AppResources.getImage(GameServer.theme.LEVEL_ITEM_BKG_IMAGE_INPROGRESS);
		imgYellowPressed = AppResources.getImage(Images.hashi_yellow_level_pressed);
		imgGreen = AppResources.getImage(GameServer.theme.LEVEL_ITEM_BKG_IMAGE_COMPLETE);
		imgGreenPressed = AppResources.getImage(Images.hashi_green_level_pressed);
	}
	
	// The first item is the "+" tile; the rest are shown in reverse order
	@Override
	public void DrawItem(iCanvas canvas, int index, boolean isPressed) {	
		if (index == 0) {
			// Tiles are inset 10 pixels on each side, so a 157 by 90 item gets a 137 by 70 body.
			canvas.drawRoundFilledRect(10, 10, (itemWidth - 2*10), (itemHeight - 2*10), 10, 10, isPressed ? GameServer.theme.LEVEL_ITEM_BKG_COLOR_NEW_PRESSED : GameServer.theme.LEVEL_ITEM_BKG_COLOR_NEW);
			canvas.drawText("+", itemWidth / 2, itemHeight / 2, plusSymbolFont, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);			
			canvas.drawRoundRect(10, 10, (itemWidth - 2*10), (itemHeight - 2*10), 10, 10, isBonusAvailable ? GameServer.theme.LEVEL_ITEM_BORDER_BONUS_AVAILABLE_COLOR : GameServer.theme.LEVEL_ITEM_BORDER_COLOR, 2);
			// Returns early so the plain border at the end does not paint over the
			// bonus-availability border drawn just above.
			return;
		} else {
			
			// Reverses the order: with totalItems 5, index 1 gives i 3 (label 4) and index 4 gives
			// i 0 (label 1).
			int i = totalItems - index - 1;
			
			// The length check lets inProgressGames be shorter than the level count; levels past
			// its end fall through to the won or new checks.
			if ((i < inProgressGames.length) && (inProgressGames[i] != 0)) {
				// partially completed
				if (isPressed) canvas.drawBitmap(imgYellowPressed, 10, 10, (itemWidth - 2 * 10), (itemHeight - 2 * 10));
				else canvas.drawBitmap(imgYellow, 10, 10, (itemWidth - 2 * 10), (itemHeight - 2 * 10));
				canvas.drawText((i + 1) + "", itemWidth / 2, itemHeight / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
				
			} else if (wonGames[i] != 0) {
				// completed
				if (isPressed) canvas.drawBitmap(imgGreenPressed, 10, 10, (itemWidth - 2 * 10), (itemHeight - 2 * 10));
				else canvas.drawBitmap(imgGreen, 10, 10, (itemWidth - 2 * 10), (itemHeight - 2 * 10));
				
				canvas.drawText((i + 1) + "", itemWidth / 2, itemHeight / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
				if (!isTimerHidden) {
					// The best time sits 11 pixels above the tile bottom, inside the 10-pixel
					// inset; a won level with no time string shows only its number.
					if (wonTimesStr[i] != null) canvas.drawText(wonTimesStr[i], itemWidth / 2, itemHeight - 11, bestTimeFont, TextAlignment.CENTER, TextVerticalAlignment.BOTTOM, true);
				}
			} else {
				// free to start
				canvas.drawRoundFilledRect(10, 10, (itemWidth - 2*10), (itemHeight - 2*10), 10, 10, isPressed ? GameServer.theme.LEVEL_ITEM_BKG_COLOR_NEW_PRESSED : GameServer.theme.LEVEL_ITEM_BKG_COLOR_NEW);
				canvas.drawText((i + 1) + "", itemWidth / 2, itemHeight / 2, font, TextAlignment.CENTER, TextVerticalAlignment.CENTER, true);
			}			
		}
		
		canvas.drawRoundRect(10, 10, (itemWidth - 2*10), (itemHeight - 2*10), 10, 10, GameServer.theme.LEVEL_ITEM_BORDER_COLOR, 2);
	}
}
