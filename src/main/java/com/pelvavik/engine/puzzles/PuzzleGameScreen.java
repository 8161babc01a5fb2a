package com.pelvavik.engine.puzzles;

import com.pelvavik.engine.Timer;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

// SKELETON: to be written.
public class PuzzleGameScreen extends PuzzleMenuScreen {
	public int _currentDiffIdx;
	public String _currentDiff;
	public int _gameID;
	public int _currentLevelIdx;
	public String playerUID;
	public int[] inProgressGames;
	public boolean isWonMode;
	public boolean isCheater;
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
	protected final Timer hintTimer = new Timer();
	protected StartOverDialog startOverDialog;
	protected HintDialog rewardHintDialog;

	public PuzzleGameScreen(ThemeBase theme, boolean isPaidApp, iScreenView screenView, iHost host, PuzzleGameID gameID,
			String appName, String[] diffNames, int[] totalLevels, String runDaysCounterKey, Class<?> gameScreen,
			boolean hasHighlightSelectedNumberOption) {
		super(screenView, host, null);
	}

	protected void CheckForVictory() {
	}

	protected void EnableScreenIfRequired() {
	}

	public void UpdateButtonsStatus() {
	}

	public void RewardHint_ShowRightNumber() {
	}

	public void RewardHint_WrongNumber() {
	}
}
