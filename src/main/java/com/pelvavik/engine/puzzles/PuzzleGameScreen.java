/*
 * The constructor reads the chosen difficulty and level, resolves the difficulty name and loads
 * in-progress flags for that many levels. The game subclass sets the header after construction, so
 * the header is wired on the first onLoad. A one-second clock runs while the screen is shown and
 * stops on pause and close. Each stop on an unsolved in-progress level calls SaveGame. The
 * subclass supplies the hooks (win test, undo, save, hints). CheckForVictory, once the win test
 * holds, records the result and shows a message.
 */
package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.FixedDesignPanel;
import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.MessageFormat;
import com.pelvavik.engine.Timer;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

/**
 * Base of a game screen. It reads which level to play from local storage ("currentDiffIdx",
 * "currentGameIdx"), wires the game's header, counts the played seconds while the level is played,
 * saves the game when it is left and ends it when the game reports a win.
 */
public class PuzzleGameScreen extends PuzzleMenuScreen {
	/**
	 * An index into diffNames, or 6 for bonus levels.
	 */
	public int _currentDiffIdx;
	public String _currentDiff;
	/**
	 * The zero-based level index from "currentGameIdx"; it indexes inProgressGames and the saved
	 * game, while _currentLevelIdx counts the same level from one.
	 */
	public int _gameID;
	public int _currentLevelIdx;
	public String playerUID;
	/**
	 * One entry per level: stopClock saves only when this level's entry is 1, and a win sets it to
	 * 0.
	 */
	public int[] inProgressGames;
	/**
	 * Once set, the clock no longer starts, stopping saves nothing, and loads stop keeping the
	 * screen on.
	 */
	public boolean isWonMode;
	public boolean isCheater;
	/**
	 * Counted up by the clock and recorded with a win; nothing here resets it.
	 */
	public int playedSeconds;
	public int hintsUsed;
	public int userTotalClicks;
	public int userClicksWithUndo;
	public String levelDefinition;
	public String solutionString;
	public int[] posibilities;
	public int hintAnimationStep = -1;
	public int hintCellNewValue = -1;
	public int hintedHightlightTimer = -1;
	public int hintWrongBridgeAnimationStep;
	/**
	 * Stopped in onClose together with the clock, so no hint tick runs after the screen leaves the
	 * stack.
	 */
	protected final Timer hintTimer = new Timer();
	protected StartOverDialog startOverDialog;
	protected HintDialog rewardHintDialog;

	private final PuzzleGameID gameID;
	/** Ticks once a second while the level is shown and not won. */
	private final Timer clock = new Timer();
	/**
	 * Read again on every load, so a changed setting applies the next time the screen is shown.
	 */
	private boolean isTimerHidden;

	public PuzzleGameScreen(ThemeBase theme, boolean isPaidApp, iScreenView screenView, iHost host, PuzzleGameID gameID,
			String appName, String[] diffNames, int[] totalLevels, String runDaysCounterKey, Class<?> gameScreen,
			boolean hasHighlightSelectedNumberOption) {
		// The game's buttons and dialogs are laid out for 480x630 in portrait and 630x630 in
		// landscape.
		super(screenView, host, null, new FixedDesignPanel(480, 630, 630, 630));
		this.gameID = gameID;

		// Index 6 is the bonus difficulty; its levels are the ones the player has taken.
		_currentDiffIdx = host.localStorage_getIntItem("currentDiffIdx");
		_gameID = host.localStorage_getIntItem("currentGameIdx");
		boolean isBonus = _currentDiffIdx == 6;
		_currentDiff = isBonus ? PuzzleHelpers.BonusDiff : diffNames[_currentDiffIdx];
		// Example: stored game index 4 is level 5.
		_currentLevelIdx = _gameID + 1;
		playerUID = PuzzleHelpers.GetPlayerUID(host);
		// For bonus levels, the array always reaches the chosen index, even if fewer levels are
		// counted as taken; example: 3 taken and index 4 give 5 entries.
		int count = isBonus ? Math.max(PuzzleHelpers.GetTakenBonusLevels(host, appName).size(), _gameID + 1) : totalLevels[_currentDiffIdx];
		inProgressGames = PuzzleHelpers.GetInProgressGames(gameID, host, playerUID, _currentDiff, count);

		containerT.setBackgroundColor(theme.NONCLIENT_AREA_COLOR);
	}

	/**
	 * The game sets its header after this constructor, so the header is added and wired on the
	 * first load, under the game's own components.
	 */
	@Override
	public void onLoad() {
		super.onLoad();
		// The contains check keeps later loads, such as returning from a screen above, from adding
		// or wiring the header twice.
		if (!containerT.getChildren().contains(header)) {
			addHeader(header);
			header.onUndoPressed(() -> undoPressed());
			// startOverDialog and rewardHintDialog are read only when tapped, so the game must set
			// them before the player can tap.
			header.onMenuPressed(() -> startOverDialog.setVisibility(true));
			// Opens the hint dialog.
			header.onHintPressed(() -> rewardHintDialog.setVisibility(true));
		}
		isTimerHidden = host.localStorage_getBooleanItem("isTimerHidden");
		showTime();
		// Runs on every load; Timer.Start replaces a running schedule, so repeated loads never
		// double the rate.
		startClock();
		EnableScreenIfRequired();
	}

	@Override
	public void onResume() {
		// Resuming restarts the clock unless the level is already won.
		startClock();
	}

	@Override
	public void onPause() {
		stopClock();
	}

	@Override
	public void onClose() {
		stopClock();
		hintTimer.Stop();
		host.KeepScreenOn(false);
	}

	/** Closes the top open dialog of the game (start over, hint, notes); otherwise leaves the game. */
	@Override
	public void onBackPressed() {
		// Searches from the last child, the topmost, and only visible MessageBox2 children of
		// containerT count.
		java.util.List<Component> children = containerT.getChildren();
		for (int i = children.size() - 1; i >= 0; i--)
			if (children.get(i) instanceof MessageBox2 && children.get(i).isVisible()) {
				children.get(i).setVisibility(false);
				return;
			}
		host.CloseActivity();
	}

	private void startClock() {
		if (isWonMode)
			return;
		// Each tick adds one second, updates the header and redraws.
		clock.Start(1000, () -> {
			playedSeconds++;
			showTime();
			invalidate();
		});
	}

	/** Stops the clock and keeps the time of a level in progress in its saved game. */
	private void stopClock() {
		clock.Stop();
		// Stopping happens on pause and close, so a level in progress keeps its time across both.
		if (!isWonMode && inProgressGames[_gameID] == 1)
			SaveGame();
	}

	private void showTime() {
		header.setTime(isTimerHidden ? null : PuzzleHelpers.FormatTime(playedSeconds));
	}

	/**
	 * Ends the game once the player has won: the level is marked solved with its time, its
	 * in-progress mark and saved game go, and a message whose OK leaves the game shows.
	 */
	protected void CheckForVictory() {
		// Returns at once after the first win, so repeated calls record it only once.
		if (isWonMode || !isPlayerWon())
			return;
		isWonMode = true;
		clock.Stop();
		// Records the solved level with its time, then clears its in-progress flag and deletes its
		// saved game.
		PuzzleHelpers.SetWon(gameID, host, playerUID, _currentDiff, _gameID, playedSeconds);
		inProgressGames[_gameID] = 0;
		PuzzleHelpers.SetInProgressGames(gameID, host, playerUID, _currentDiff, inProgressGames);
		PuzzleHelpers.DeleteSavedGame(gameID, host, playerUID, _currentDiff, _gameID);

		// The formatted time fills {0} in the level-solved text; the OK caption reuses the
		// no-errors hint string.
		MessageBox2 wonDialog = new MessageBox2(
				MessageFormat.Format(AppResources.getString(Strings.level_solved_text), PuzzleHelpers.FormatTime(playedSeconds)),
				AppResources.getString(Strings.reward_hint_no_errors_found_ok), 480, 700, 700, 480, 400, 170, 400, 170);
		// Stretched over the whole screen with zero insets, and added to the screen's roots rather
		// than to containerT.
		wonDialog.setLeft(0);
		wonDialog.setTop(0);
		wonDialog.setRight(0);
		wonDialog.setBottom(0);
		wonDialog.setOnClick(() -> host.CloseActivity());
		AddChild(wonDialog);
		invalidate();
	}

	/** Keeps the screen on while the level is played. */
	protected void EnableScreenIfRequired() {
		// Called from onLoad; once isWonMode is set, a load turns keep-on off.
		host.KeepScreenOn(!isWonMode);
	}

	/** The game's win test. */
	public boolean isPlayerWon() {
		// Returns false here, so without an override CheckForVictory never ends the game.
		return false;
	}

	/** The game's undo of its last move. */
	public void undoPressed() {
	}

	/** The game's saving of its state. */
	public void SaveGame() {
	}

	/**
	 * Empty here; the game screen overrides it.
	 */
	public void UpdateButtonsStatus() {
	}

	/**
	 * HintDialog's first option calls this; empty here.
	 */
	public void RewardHint_ShowRightNumber() {
	}

	/**
	 * HintDialog's second option calls this; empty here.
	 */
	public void RewardHint_WrongNumber() {
	}
}
