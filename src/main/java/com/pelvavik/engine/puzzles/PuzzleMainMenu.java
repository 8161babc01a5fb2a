/*
 * Builds the main menu once in the constructor: background and logo go into the design panel, the
 * primary buttons and the secondary buttons that are shown are placed at fixed portrait and
 * landscape positions, and each button opens its screen or a store page. The sign-in button starts
 * an account chooser and, through the activity's email callback, stores the chosen name and
 * relabels itself. Each onLoad fetches the server's puzzle list, saves it under "morePuzzlesList"
 * and checks it against the stored "morePuzzlesSeen" text to show the More puzzles badge.
 */
package com.pelvavik.engine.puzzles;

import android.accounts.AccountManager;

import com.pelvavik.MainActivity;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Button;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.Image;
import com.pelvavik.engine.JsonConverter;
import com.pelvavik.engine.Label;
import com.pelvavik.engine.MessageFormat;
import com.pelvavik.engine.Server;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.hashi.BuildConfig;

import java.nio.charset.StandardCharsets;

/**
 * The main menu: background, logo, the primary Rules and Play buttons, the secondary buttons and
 * the version. The More puzzles button gets its badge while the server lists a puzzle the user
 * has not seen yet.
 */
public class PuzzleMainMenu<T extends PuzzleSavedGame> extends PuzzleMenuScreen {
	private final Button morePuzzlesButton, signInButton;
	private final String ownPackage;
	private boolean badgeShown = false;

	public PuzzleMainMenu(Class<T> savedGameClass, iScreenView screenView, iHost host, boolean isPaidApp,
			PuzzleGameID gameID, String appName, int runDays, String[] diffNames, int[] totalLevels,
			boolean hasRateButton, boolean hasSignInButton, Object unused1, Image background, Image logo,
			Button rulesButton, Class<?> rulesScreen, Button playButton, Class<?> playScreen,
			Button proVersionButton, Button morePuzzlesButton, Class<?> morePuzzlesScreen, Button rateButton,
			Button settingsButton, Class<?> settingsScreen, Button signInButton, Object unused2,
			int primaryButtonHeight, int primarySecondaryGap, int secondaryButtonWidth, int secondaryButtonGap,
			int secondaryButtonHeight, int proSeparatorHeight, int logoSeparatorHeight, String googlePackage,
			int versionTextColor) {
		// null: this screen has no header.
		super(screenView, host, null);
		this.morePuzzlesButton = morePuzzlesButton;
		this.signInButton = signInButton;
		this.ownPackage = googlePackage;

		background.setLeft(0);
		background.setTop(0);
		background.setRight(0);
		background.setBottom(0);
		containerT.AddChild(background);

		logo.setSize(200, 160, 300, 200);
		logo.setTop(10, 20);
		logo.setLeft(140, 20);
		containerT.AddChild(logo);

		Button[] primary = { rulesButton, playButton };
		for (int i = 0; i < primary.length; i++)
			place(primary[i], 90, 190 + i * 80, 20, 240 + i * 80, secondaryButtonWidth, 70);
		// Buttons this app does not show are null here and skipped below, so the remaining ones
		// close up with no gaps.
		Button[] secondary = { isPaidApp ? null : proVersionButton, morePuzzlesButton, hasRateButton ? rateButton : null,
				settingsButton, hasSignInButton ? signInButton : null };
		int row = 0;
		for (Button b : secondary)
			if (b != null) {
				int step = secondaryButtonHeight + secondaryButtonGap;
				// Each shown secondary button is one step lower: with height 50 and gap 10, the
				// third sits at portrait top 360 + 2 * 60 = 480 and landscape top 40 + 120 = 160.
				place(b, 90, 360 + row * step, 370, 40 + row * step, secondaryButtonWidth, secondaryButtonHeight);
				row++;
			}

		Label version = new Label(BuildConfig.VERSION_NAME);
		version.setTextColor(versionTextColor);
		version.setRight(10);
		version.setTop(5);
		version.setWidth(60);
		version.setHeight(24);
		containerT.AddChild(version);

		rulesButton.setOnClick(() -> screenView.OpenScreen(rulesScreen));
		playButton.setOnClick(() -> screenView.OpenScreen(playScreen));
		// Store pages use googlePackage; the paid edition is that package with ".pro" appended.
		proVersionButton.setOnClick(() -> host.openUrl("market://details?id=" + googlePackage + ".pro"));
		morePuzzlesButton.setOnClick(() -> screenView.OpenScreen(morePuzzlesScreen));
		rateButton.setOnClick(() -> host.openUrl("market://details?id=" + googlePackage));
		settingsButton.setOnClick(() -> screenView.OpenScreen(settingsScreen));
		signInButton.setOnClick(() -> {
			MainActivity activity = host.getActivity();
			// Runs when the chooser reports back; the email is stored before showAccount reads it,
			// and invalidate repaints the relabelled button.
			activity.addEmailCallback(name -> {
				host.localStorage_setStringItem("userEmail", name);
				showAccount();
				invalidate();
			});
			// Only accounts of type "com.google" are offered; the result comes back under
			// MainActivity.REQUEST_CODE_EMAIL.
			activity.startActivityForResult(AccountManager.newChooseAccountIntent(null, null,
					new String[] { "com.google" }, null, null, null, null), MainActivity.REQUEST_CODE_EMAIL);
		});
		// Shows an email stored on an earlier run at once.
		showAccount();
	}

	private void place(Component c, int portraitLeft, int portraitTop, int landscapeLeft, int landscapeTop, int width, int height) {
		// Same size in both orientations; only the position differs.
		c.setSize(width, height, width, height);
		c.setLeft(portraitLeft, landscapeLeft);
		c.setTop(portraitTop, landscapeTop);
		containerT.AddChild(c);
	}

	private void showAccount() {
		String email = host.localStorage_getStringItem("userEmail");
		// With no stored email the button keeps the text it was given.
		if (email != null)
			signInButton.setText(MessageFormat.Format(AppResources.getString(Strings.signed_in_as), email));
	}

	@Override
	public void onLoad() {
		host.httpGet(Server.baseUrl + "/puzzles", (code, body) -> {
			String list = new String(body, StandardCharsets.UTF_8);
			// The raw body is stored as is, before it is parsed.
			host.localStorage_setItem("morePuzzlesList", list);
			boolean isNew = hasNewPuzzle(host, list, ownPackage);
			// badgeShown keeps the badge from being enabled twice; when a later fetch finds
			// nothing new after the badge was shown, the activity is reloaded instead of the badge
			// being removed here.
			if (isNew && !badgeShown) {
				badgeShown = true;
				((iMorePuzzlesMenuButton) morePuzzlesButton).enableNewGameBadge();
				invalidate();
			} else if (!isNew && badgeShown)
				host.ReloadActivity();
		}, (code, body) -> {
		});
	}

	/** Whether the list has a puzzle other than this one that is not among the seen ones. */
	static boolean hasNewPuzzle(iHost host, String list, String ownPackage) {
		// seen is read as plain text: a package counts as seen when it appears in it wrapped in
		// double quotes, so a seen text containing "a.b" in quotes covers package a.b.
		String seen = host.localStorage_getItem("morePuzzlesSeen");
		for (PuzzleInfo p : JsonConverter.FromString(PuzzleInfo[].class, list))
			if (!p.packageName.equals(ownPackage) && (seen == null || !seen.contains("\"" + p.packageName + "\"")))
				return true;
		return false;
	}
}
