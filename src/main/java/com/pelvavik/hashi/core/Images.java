/*
 * Wraps each drawable resource ID used by the hashi screens in a shared, read-only set of image
 * constants. Most entries come in pairs or groups whose names differ only by a suffix such as
 * _pressed, _night, _dark or _disabled, so code can pick the variant that matches the current
 * state. Loading and drawing are left to ImagesBase, which receives only the resource ID.
 */
package com.pelvavik.hashi.core;

import com.pelvavik.engine.ImagesBase;
import com.pelvavik.hashi.R;

public class Images extends ImagesBase {
	
	/**
	 * Private, so the static fields below are the only Images instances, and other code refers to
	 * these constants instead of creating its own.
	 */
	private Images(int id) {
		super(id);
	}
	
	/**
	 * Each constant is built once, when the class is first loaded. Adding an image takes a new
	 * drawable resource and a new field here, and the resource ID must exist in R.drawable or the
	 * code will not compile. The hint group has six states (normal, disabled and loading, each
	 * with a dark variant), while most other groups have two.
	 */
	public final static Images
		hashi_green_level = new Images(R.drawable.img_bb205f45494cad8feeea9d5a92c6ca39),
		hashi_green_level_pressed = new Images(R.drawable.img_dc14a90ada25c2a9835ce82f8cbe0576),
		hashi_green_level_night = new Images(R.drawable.img_8a3a96526c6bb3874277b11d8f121f88),
		hashi_yellow_level = new Images(R.drawable.img_274758bb0db64d025811d2c54072ad94),
		hashi_yellow_level_pressed = new Images(R.drawable.img_484432212a2995fee4c74de66bf19da5),
		hashi_yellow_level_night = new Images(R.drawable.img_7caa67ab692463f80b7efcc57fa6f397),
		hashi_menu = new Images(R.drawable.img_467cde58a07e9fc98aadad797849c6b7),
		hashi_menu_night = new Images(R.drawable.img_de24c79750ce89f576cdc81cb67f62bd),
		back = new Images(R.drawable.img_996a7347c37beafc0d151d13d58606f3),
		back_night = new Images(R.drawable.img_fee43216099e9b86ab6bc9695ae01d45),
		game_button_1bridge  = new Images(R.drawable.img_c06a14ea09180a3dee34127c0c0a36ba),
		game_button_2bridges  = new Images(R.drawable.img_5c0f950030efbb8dba2f55d43486cd10),
		game_button_no_bridge  = new Images(R.drawable.img_e8a0bce79c55061fe5ceb142518d5763),
		game_button_1bridge_dark = new Images(R.drawable.img_601d8bf48df3a1fc71248bc6bdf65787),
		game_button_2bridges_dark  = new Images(R.drawable.img_4d82ce3fe7b9715b1c96a9fe836bd3fb),
		game_button_no_bridge_dark = new Images(R.drawable.img_d50e78ce35581f513eb286945905deaa),
		game_button_error  = new Images(R.drawable.img_554760f3eccef77b85fa841f370dd97a),
		game_button_no_error  = new Images(R.drawable.img_09977a03cb7d4aa6a5c91877fdc674e4),
		
		hashi_menu_bkg = new Images(R.drawable.img_0fa8385162bb396fc5a9f3d51fce5f75),
		hashi_menu_bkg_port = new Images(R.drawable.img_bd679acc459e31d7be65918a0ce0eb7b),
		
		hint = new Images(R.drawable.img_da844a9af42d5d256fd0a6a2774f9f63),
		hint_dark = new Images(R.drawable.img_e0ff472a0b3029faaf0076d5648e408e),
		hint_disabled = new Images(R.drawable.img_3537a8bb811ac3fb011bbe0738ff6446),
		hint_disabled_dark = new Images(R.drawable.img_68cfa20015c6f4997a608dafdb085602),
		hint_loading = new Images(R.drawable.img_ed1e64c461810046e06d7c79393818f2),
		hint_loading_dark = new Images(R.drawable.img_a21eb517806bb8035a0530340c66be2d),
		
		hashi_undo = new Images(R.drawable.img_adea1e5c658149294fd6bed785271c50),
		hashi_undo_night = new Images(R.drawable.img_b8cbe2293313ca15a90deb76b26009d0),
		
		hashi_menu_bkg_night = new Images(R.drawable.img_abc18a001ceff594df9c103ebd5bc4b9),
		hashi_menu_bkg_port_night = new Images(R.drawable.img_e053552f4527bb9da8ecbc4101781ffb),
		
		hashi_logo = new Images(R.drawable.img_d0ed49569bd3e70b5fdaa1990e08bf55),
		hashi_logo_dark = new Images(R.drawable.img_4d2f7101f03923f43823606580eaddb9);
}
