/*
 * Holds the colors and images used to draw the menus, level list, settings, dialogs and the
 * island-and-bridge game board, and fills them with one of two palettes. A caller picks a palette
 * by calling WhiteTheme or DarkTheme. Each runs the base class version first, then writes every
 * field declared here and several inherited ones, so the most recent call decides what all readers
 * see. The fields are public and mutable and are read directly. The static argb helper packs float
 * channels into the int color form the color fields hold.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.Color;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.puzzles.ThemeBase;

public class Theme extends ThemeBase  {

	//Menu
	public Images MAINMENU_BKG_PORT;
	public Images MAINMENU_BKG_LAND;
	public Images MAINMENU_LOGO;

	//Inner menu
	public Images HEADER_BACKBUTTON_IMAGE;
	public Images HEADER_UNDOBUTTON_IMAGE;
	public Images HEADER_MENUBUTTON_IMAGE;
	public Images HINT_IMAGE;
	public Images HEADER_HINT_DISABLED_IMAGE;
	public Images HEADER_HINT_LOADING_IMAGE;
	public int HEADER_LABEL_TEXT_COLOR;
	
	public int RULESCREEN_BACKGROUND_COLOR;

	public int RULES_TEXT_COLOR;

	public int HEADER_BORDER_COLOR;
	public int HEADER_BACKGROUND_COLOR;
	public int MENU_BUTTON_TEXT_COLOR;
	public int MENU_BUTTON_BORDER_COLOR;
	public int MENU_BUTTON_BACKGROUND_COLOR;
	public int MENU_SIGNIN_BUTTON_TEXT_COLOR; 
	public int LEVEL_ITEM_TEXT_COLOR;
	public int LEVEL_ITEM_BORDER_COLOR;
	public int LEVEL_ITEM_BORDER_BONUS_AVAILABLE_COLOR;
	public int LEVEL_ITEM_BKG_COLOR_NEW;
	public int LEVEL_ITEM_BKG_COLOR_NEW_PRESSED;

	/**
	 * Level backgrounds for in-progress and completed levels are images, while a new level uses
	 * the plain colors just above, with its own pressed shade.
	 */
	public Images LEVEL_ITEM_BKG_IMAGE_INPROGRESS;
	public Images LEVEL_ITEM_BKG_IMAGE_COMPLETE;
	
	/**
	 * Holds a color even though its name lacks COLOR: both palettes assign it Color.BLACK or
	 * Color.WHITE.
	 */
	public int LEVELS_ITEM_TIME;
	
	public int GAME_BACKGROUND_COLOR;
	public int GAME_BOLD_BORDER_COLOR;
	public int GAME_FIELD_BACKGROUND_COLOR;
	
	//BONUS: AD
	public int MORE_PUZZLE_ITEM_BORDER_COLOR;
	public int MORE_PUZZLES_TEXT_COLOR;
	public int SIGNIN_BUTTON_BORDER_COLOR;
	public int VERSION_TEXT_COLOR;
	
	// GAME
	public int GAMEFIELD_HEADERS_TEXT;	
	public int GAMEFIELD_HEADERS_TEXT_DONE;
	public int SHIPSFIELD_SHIP_NOTFOUND;
	public int SHIPSFIELD_SHIP_FOUND;
	public int GAMEFIELD_WATER_INITIAL;
	public int GAMEFIELD_WATER;

	public int BONUS_MENU_BUTTON_TEXT_COLOR;
	public int BONUS_MENU_BUTTON_BORDER_COLOR;
	public int ACTIVE_BONUS_MENU_BUTTON_BORDER_COLOR;
	
	
	// ********************
	// ** Specific
	// ********************	
	
	public int GAME_BRIDGE_COLOR; 
	public int GAME_ISLAND_BORDER_COLOR;
	public int GAME_ISLAND_BKG;
	/**
	 * Board highlight tints for islands: the white palette uses pale shades such as (193, 242,
	 * 193) and the dark palette uses deep ones such as (31, 104, 0), so text on them stays
	 * readable against each background.
	 */
	public int GAME_ISLAND_BKG_GREEN;
	public int GAME_ISLAND_BKG_RED;
	public int GAME_ISLAND_TEXT_COLOR;
	public int GAME_ISLAND_GRID_BORDER;
	
	public int GAME_BUTTON_BKG;
	public int GAME_BUTTON_BORDER_ON;

	public int GAME_ISLAND_SELECTED;
	
	public int GAME_BRIDGE_WRONG;


	/**
	 * The three game button images are swapped per palette together with the rest, so any new
	 * button image must be set in both WhiteTheme and DarkTheme.
	 */
	public Images GAME_BUTTON_IMG_ONE_BRIDGE;
	public Images GAME_BUTTON_IMG_TWO_BRIDGES;
	public Images GAME_BUTTON_IMG_NO_BRIDGE;
	
	/**
	 * The constructor sets none of this class's fields itself; they only get palette values when
	 * WhiteTheme or DarkTheme runs.
	 */
	public Theme(iHost host) {
		super(host);
	}

	@Override
	public void WhiteTheme() {
		// The base call must come first: the assignments below overwrite inherited fields such as
		// the settings and dialog colors, and putting super after them would let the base values
		// replace these.
		super.WhiteTheme();
		
		// SETTINGS_ITEM_* are inherited fields; this method gives them the light-palette values
		// the rest of the screen uses.
		SETTINGS_ITEM_TEXT_CHECKED = Color.rgb(0, 190, 0);	

		LEVELS_ITEM_TIME = Color.BLACK;

		SETTINGS_ITEM_TEXT = Color.BLACK;
		SETTINGS_ITEM_BKG = Color.rgb(247, 247, 247);
		SETTINGS_ITEM_SEPARATOR = Color.rgb(204, 204, 204);
		SETTINGS_ITEM_CHECKBOX_BORDER = Color.BLACK;
		SETTINGS_ITEM_CHECKBOX_TICK = Color.rgb(0, 127, 14);
		
		RULES_TEXT_COLOR = Color.BLACK;	
		
		//Menu
		MAINMENU_BKG_PORT = Images.hashi_menu_bkg_port;		
		MAINMENU_BKG_LAND = Images.hashi_menu_bkg;		
		MAINMENU_LOGO = Images.hashi_logo;		
		
		HEADER_BACKBUTTON_IMAGE = Images.back;
		HEADER_UNDOBUTTON_IMAGE = Images.hashi_undo;
		HEADER_MENUBUTTON_IMAGE = Images.hashi_menu;		
		HINT_IMAGE = Images.hint;
		HEADER_HINT_DISABLED_IMAGE = Images.hint_disabled;
		HEADER_HINT_LOADING_IMAGE = Images.hint_loading;
		
		HEADER_LABEL_TEXT_COLOR = Color.BLACK;
						
		RULESCREEN_BACKGROUND_COLOR = Color.WHITE;
		
		HEADER_BORDER_COLOR = Color.BLACK;
		HEADER_BACKGROUND_COLOR = Color.WHITE;
		
		MENU_BUTTON_TEXT_COLOR = Color.BLACK;
		MENU_BUTTON_BORDER_COLOR = Color.BLACK;
		MENU_BUTTON_BACKGROUND_COLOR = Color.WHITE;
		
		LEVEL_ITEM_TEXT_COLOR = Color.BLACK;
		LEVEL_ITEM_BORDER_COLOR = Color.BLACK;
		LEVEL_ITEM_BORDER_BONUS_AVAILABLE_COLOR = Color.rgb(178, 0, 255);
		
		LEVEL_ITEM_BKG_COLOR_NEW = Color.WHITE;
		LEVEL_ITEM_BKG_COLOR_NEW_PRESSED = Color.rgb(119, 119, 119);

		LEVEL_ITEM_BKG_IMAGE_INPROGRESS = Images.hashi_yellow_level;
		LEVEL_ITEM_BKG_IMAGE_COMPLETE = Images.hashi_green_level;
		
		// Uses this class's float helper, where each channel runs from 0 to 1: alpha 0.65 becomes
		// (int)(0.65 * 255 + 0.5) = 166, so the dialog backdrop is 0xA6000000, black at about 65%
		// opacity.
		DIALOG_BACKGROUND_COLOR = Theme.argb(0.65f, 0, 0, 0);
		DIALOG_BORDER_COLOR = Color.BLACK;
		
		GAME_BACKGROUND_COLOR = Color.WHITE;
		GAME_BOLD_BORDER_COLOR = Color.BLACK;	
		GAME_FIELD_BACKGROUND_COLOR = Color.WHITE;
		
		MORE_PUZZLE_ITEM_BORDER_COLOR = Color.BLACK;
		MORE_PUZZLES_TEXT_COLOR = Color.BLACK;
		SIGNIN_BUTTON_BORDER_COLOR = Color.rgb(255, 106, 0);
		VERSION_TEXT_COLOR = Color.GRAY;
		
		GAMEFIELD_HEADERS_TEXT = Color.BLACK; 
		GAMEFIELD_HEADERS_TEXT_DONE = Color.rgb(204, 204, 204);
		
		SHIPSFIELD_SHIP_NOTFOUND = Color.BLACK; 
		SHIPSFIELD_SHIP_FOUND = Color.rgb(204, 204, 204);
		
		GAMEFIELD_WATER_INITIAL = Color.rgb(127, 179, 197); 
		GAMEFIELD_WATER = Color.rgb(179, 212, 224);
		
		BANNER_SPLITTER_COLOR = Color.BLACK;
		NONCLIENT_AREA_COLOR = Color.WHITE;
		
		// Unlike Theme.argb, Color.argb is given byte-range integers here, so alpha 0xFF is fully
		// opaque; passing 0..1 floats to it or 0..255 values to Theme.argb would produce a wrong
		// color.
		MENU_SIGNIN_BUTTON_TEXT_COLOR = Color.argb(0xFF, 0xA8, 0x83, 0);		
		
		BONUS_MENU_BUTTON_TEXT_COLOR = Color.rgb(178, 0, 255);
		BONUS_MENU_BUTTON_BORDER_COLOR = Color.BLACK;

		ACTIVE_BONUS_MENU_BUTTON_BORDER_COLOR = Color.rgb(178, 0, 255);
		
		BONUS_RATING_PANEL_BKG_COLOR = Color.WHITE;
		BONUS_RATING_PANEL_TEXT1_COLOR = Color.BLACK;
		
		// ********************
		// ** Specific
		// ********************		
		
		GAME_BRIDGE_COLOR = Color.BLACK;
		GAME_ISLAND_BORDER_COLOR = Color.BLACK;
		GAME_ISLAND_BKG = Color.WHITE;
		
		GAME_ISLAND_BKG_GREEN = Color.rgb(193, 242, 193);
		GAME_ISLAND_BKG_RED = Color.rgb(255, 185, 185);
		
		GAME_ISLAND_TEXT_COLOR = Color.BLACK;
		GAME_ISLAND_GRID_BORDER = Color.rgb(221, 221, 221);
		
		GAME_BUTTON_BKG = Color.WHITE;
		GAME_BUTTON_BORDER_ON = Color.BLACK;
		
		GAME_ISLAND_SELECTED = Color.YELLOW;
		
		// Wrong bridges get a light red in this palette; DarkTheme uses pure Color.RED instead.
		GAME_BRIDGE_WRONG = Color.rgb(255, 124, 124);

		GAME_BUTTON_IMG_ONE_BRIDGE = Images.game_button_1bridge;
		GAME_BUTTON_IMG_TWO_BRIDGES = Images.game_button_2bridges;
		GAME_BUTTON_IMG_NO_BRIDGE = Images.game_button_no_bridge;
		
	}

	@Override
	public void DarkTheme() {
		// Same order as WhiteTheme: base defaults first, then the dark overrides below, so every
		// field written here wins.
		super.DarkTheme();
		
		// These checkbox and tick greens match WhiteTheme exactly; the two methods share no
		// constants, so changing one palette does not change the other.
		SETTINGS_ITEM_TEXT_CHECKED = Color.rgb(0, 190, 0);

		LEVELS_ITEM_TIME = Color.WHITE;		
		
		SETTINGS_ITEM_TEXT = Color.WHITE;
		SETTINGS_ITEM_BKG = Color.rgb(8, 8, 8);
		SETTINGS_ITEM_SEPARATOR = Color.rgb(51, 51, 51);
		SETTINGS_ITEM_CHECKBOX_BORDER = Color.WHITE;
		SETTINGS_ITEM_CHECKBOX_TICK = Color.rgb(0, 127, 14);
		
		RULES_TEXT_COLOR = Color.WHITE;
		
		// Menu
		MAINMENU_BKG_PORT = Images.hashi_menu_bkg_port_night;		
		MAINMENU_BKG_LAND = Images.hashi_menu_bkg_night;
		MAINMENU_LOGO = Images.hashi_logo_dark;		
		
		HEADER_BACKBUTTON_IMAGE = Images.back_night;
		HEADER_UNDOBUTTON_IMAGE = Images.hashi_undo_night;
		HEADER_MENUBUTTON_IMAGE = Images.hashi_menu_night;		
		HINT_IMAGE = Images.hint_dark;
		HEADER_HINT_DISABLED_IMAGE = Images.hint_disabled_dark;
		HEADER_HINT_LOADING_IMAGE = Images.hint_loading_dark;
		
		HEADER_LABEL_TEXT_COLOR = Color.WHITE;
		
		RULESCREEN_BACKGROUND_COLOR = Color.BLACK;
		
		HEADER_BORDER_COLOR = Color.WHITE;
		HEADER_BACKGROUND_COLOR = Color.BLACK;
		
		MENU_BUTTON_TEXT_COLOR = Color.WHITE;
		MENU_BUTTON_BORDER_COLOR = Color.WHITE;
		MENU_BUTTON_BACKGROUND_COLOR = Color.BLACK;
		
		LEVEL_ITEM_TEXT_COLOR = Color.WHITE;
		LEVEL_ITEM_BORDER_COLOR = Color.WHITE;
		LEVEL_ITEM_BORDER_BONUS_AVAILABLE_COLOR = Color.rgb(255, 112, 235);

		LEVEL_ITEM_BKG_COLOR_NEW = Color.BLACK;
		LEVEL_ITEM_BKG_COLOR_NEW_PRESSED = Color.rgb(119, 119, 119);

		LEVEL_ITEM_BKG_IMAGE_INPROGRESS = Images.hashi_yellow_level_night;
		LEVEL_ITEM_BKG_IMAGE_COMPLETE = Images.hashi_green_level_night;

		
		// Dialog colors are identical in both palettes, so the translucent black backdrop appears
		// over light and dark screens alike.
		DIALOG_BACKGROUND_COLOR = Theme.argb(0.65f, 0, 0, 0);
		DIALOG_BORDER_COLOR = Color.BLACK;
		
		GAME_BACKGROUND_COLOR = Color.BLACK;
		GAME_BOLD_BORDER_COLOR = Color.WHITE;
		GAME_FIELD_BACKGROUND_COLOR = Color.BLACK;
		
		MORE_PUZZLE_ITEM_BORDER_COLOR = Color.WHITE;
		MORE_PUZZLES_TEXT_COLOR = Color.WHITE;
		SIGNIN_BUTTON_BORDER_COLOR = Color.rgb(255, 106, 0);
		VERSION_TEXT_COLOR = Color.GRAY;
		
		GAMEFIELD_HEADERS_TEXT = Color.WHITE; 
		GAMEFIELD_HEADERS_TEXT_DONE =  Color.rgb(85, 85, 85);		
		
		SHIPSFIELD_SHIP_NOTFOUND = Color.WHITE; 
		SHIPSFIELD_SHIP_FOUND = Color.rgb(85, 85, 85);
		
		GAMEFIELD_WATER_INITIAL = Color.rgb(77, 129, 147);
		GAMEFIELD_WATER = Color.rgb(129, 162, 174);

		BANNER_SPLITTER_COLOR = Color.WHITE;		
		NONCLIENT_AREA_COLOR = Color.BLACK;
		
		MENU_SIGNIN_BUTTON_TEXT_COLOR =  Color.argb(0xFF, 0xFF, 0xD8, 0x00);
		
		BONUS_MENU_BUTTON_TEXT_COLOR = Color.rgb(255, 112, 235);

		// The dark palette uses a mid gray border here, where the white palette uses black.
		BONUS_MENU_BUTTON_BORDER_COLOR = Color.rgb(150, 150, 150);
		
		ACTIVE_BONUS_MENU_BUTTON_BORDER_COLOR = Color.rgb(255, 112, 235);
		
		BONUS_RATING_PANEL_BKG_COLOR = Color.BLACK;
		BONUS_RATING_PANEL_TEXT1_COLOR = Color.WHITE;
		
		// ********************
		// ** Specific
		// ********************
		
		GAME_BRIDGE_COLOR = Color.WHITE;
		GAME_ISLAND_BORDER_COLOR = Color.WHITE;
		GAME_ISLAND_BKG = Color.BLACK;

		GAME_ISLAND_BKG_GREEN = Color.rgb(31, 104, 0);
		GAME_ISLAND_BKG_RED = Color.rgb(175, 0, 0);
		
		GAME_ISLAND_TEXT_COLOR = Color.WHITE;
		GAME_ISLAND_GRID_BORDER = Color.rgb(93, 93, 93);
		
		GAME_BUTTON_BKG = Color.BLACK;
		GAME_BUTTON_BORDER_ON = Color.WHITE;
		
		// A dark olive replaces the bright Color.YELLOW used for the selected island in the white
		// palette.
		GAME_ISLAND_SELECTED =  Color.rgb(142, 142, 0);
		
		GAME_BRIDGE_WRONG = Color.RED;
		
		GAME_BUTTON_IMG_ONE_BRIDGE = Images.game_button_1bridge_dark;
		GAME_BUTTON_IMG_TWO_BRIDGES = Images.game_button_2bridges_dark;
		GAME_BUTTON_IMG_NO_BRIDGE = Images.game_button_no_bridge_dark;
		
	}

    /**
     * Packs four channels given as 0..1 floats into one int laid out as alpha, red, green, blue
     * from the high byte down.
     */
    public static int argb(float a, float r, float g, float b) {
        // Adding 0.5 before the int cast rounds to the nearest step instead of truncating, e.g.
        // 0.5 * 255 + 0.5 = 128.0 gives 128. Inputs are not clamped: a channel above 1 yields a
        // value over 255 that spills into the next byte, and a value above 1 for alpha loses its
        // high bits past the 32nd.
        return ((int)(a * 255.0f + 0.5f) << 24) |
        	   ((int)(r * 255.0f + 0.5f) << 16) |
        	   ((int)(g * 255.0f + 0.5f) << 8) |
        	    (int)(b * 255.0f + 0.5f);
    }	
	
}
