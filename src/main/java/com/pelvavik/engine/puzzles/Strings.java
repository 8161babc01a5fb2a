/*
 * Gives each engine string a typed key that wraps its Android resource id, so callers pass a
 * Strings constant to AppResources.getString instead of a raw int. Because the constructor is
 * private, only the constants listed here exist, and a new string needs both a resource and a
 * constant. The key names match the resource names one for one.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.StringsBase;
import com.pelvavik.hashi.R;

/**
 * The puzzle engine's own strings.
 */
public class Strings extends StringsBase {
	/**
	 * Private so that no key can be made from an arbitrary id outside this list.
	 */
	private Strings(int resId) {
		super(resId);
	}

	/**
	 * Difficulty labels for the level lists, with the bonus label first.
	 */
	public static final Strings bonus_diff = new Strings(R.string.bonus_diff);
	public static final Strings game_title = new Strings(R.string.game_title);
	public static final Strings level1_diff = new Strings(R.string.level1_diff);
	public static final Strings level2_diff = new Strings(R.string.level2_diff);
	public static final Strings level3_diff = new Strings(R.string.level3_diff);
	public static final Strings level4_diff = new Strings(R.string.level4_diff);
	public static final Strings level5_diff = new Strings(R.string.level5_diff);
	public static final Strings level6_diff = new Strings(R.string.level6_diff);
	/**
	 * Texts for the more-puzzles panel and the main menu buttons.
	 */
	public static final Strings more_puzzles_button_text = new Strings(R.string.more_puzzles_button_text);
	public static final Strings more_puzzles_text = new Strings(R.string.more_puzzles_text);
	public static final Strings more_puzzles_title = new Strings(R.string.more_puzzles_title);
	public static final Strings play_button_text = new Strings(R.string.play_button_text);
	public static final Strings pro_version_button_text = new Strings(R.string.pro_version_button_text);
	public static final Strings rate_button_text = new Strings(R.string.rate_button_text);
	/**
	 * RewardHintDialog also uses this text as the button of its ad-not-ready note, not only here.
	 */
	public static final Strings reward_hint_no_errors_found_ok = new Strings(R.string.reward_hint_no_errors_found_ok);
	public static final Strings reward_hint_no_errors_found_title = new Strings(R.string.reward_hint_no_errors_found_title);
	public static final Strings rules_button_text = new Strings(R.string.rules_button_text);
	public static final Strings rules_title = new Strings(R.string.rules_title);
	public static final Strings select_language_screen_title = new Strings(R.string.select_language_screen_title);
	public static final Strings select_level_title = new Strings(R.string.select_level_title);
	public static final Strings settings_button_text = new Strings(R.string.settings_button_text);
	public static final Strings settings_screen_title = new Strings(R.string.settings_screen_title);
	public static final Strings signin_button_text = new Strings(R.string.signin_button_text);

	/**
	 * Error-display labels, one per ShowErrorOption value, followed by the other settings rows.
	 */
	public static final Strings settings_show_errors = new Strings(R.string.settings_show_errors);
	public static final Strings settings_show_errors_immediately = new Strings(R.string.settings_show_errors_immediately);
	public static final Strings settings_show_errors_at_the_end = new Strings(R.string.settings_show_errors_at_the_end);
	public static final Strings settings_show_errors_never = new Strings(R.string.settings_show_errors_never);
	public static final Strings settings_dark_theme = new Strings(R.string.settings_dark_theme);
	public static final Strings settings_show_timer = new Strings(R.string.settings_show_timer);
	/**
	 * Orientation labels: the setting's title and its three choices.
	 */
	public static final Strings settings_screen_orientation = new Strings(R.string.settings_screen_orientation);
	public static final Strings settings_orientation_auto = new Strings(R.string.settings_orientation_auto);
	public static final Strings settings_orientation_portrait = new Strings(R.string.settings_orientation_portrait);
	public static final Strings settings_orientation_landscape = new Strings(R.string.settings_orientation_landscape);
	public static final Strings settings_privacy_options = new Strings(R.string.settings_privacy_options);
	public static final Strings settings_language = new Strings(R.string.settings_language);
	/**
	 * The wipe-progress row and the text of its confirmation.
	 */
	public static final Strings settings_wipe_progress = new Strings(R.string.settings_wipe_progress);
	public static final Strings wipe_progress_confirm_text = new Strings(R.string.wipe_progress_confirm_text);
	/**
	 * Shared dialog answers; StartOverDialog takes its cancel button text from dialog_cancel.
	 */
	public static final Strings dialog_yes = new Strings(R.string.dialog_yes);
	public static final Strings dialog_no = new Strings(R.string.dialog_no);
	public static final Strings dialog_cancel = new Strings(R.string.dialog_cancel);
	/**
	 * The start-over question and its confirm button, used by StartOverDialog.
	 */
	public static final Strings start_over_text = new Strings(R.string.start_over_text);
	public static final Strings start_over_ok = new Strings(R.string.start_over_ok);
	/**
	 * The note RewardHintDialog shows when no rewarded ad has loaded.
	 */
	public static final Strings reward_hint_ad_not_ready = new Strings(R.string.reward_hint_ad_not_ready);
	public static final Strings level_solved_text = new Strings(R.string.level_solved_text);
	public static final Strings signed_in_as = new Strings(R.string.signed_in_as);
	/**
	 * Names offered by the language screen.
	 */
	public static final Strings language_en = new Strings(R.string.language_en);
	public static final Strings language_ru = new Strings(R.string.language_ru);
	/**
	 * Shown under the busy indicator while a rewarded ad loads.
	 */
	public static final Strings busy_loading = new Strings(R.string.busy_loading);
}
