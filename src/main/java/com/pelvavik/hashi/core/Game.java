/*
 * Runs one bridge-building puzzle screen: it reads a level and its solution, or a saved game, into
 * a grid of island clues and a list of bridge records, then lets the player pick two islands and
 * add or remove bridges with the buttons. Every move goes through processUP, which updates the
 * records, pushes a packed undo code, saves the game and calls CheckForErrors before the victory
 * check. CheckForErrors rebuilds a shadow grid of cells crossed by bridges, rates each island,
 * flags crossing bridges and disconnected groups, and switches the error button. GetChain reads
 * that shadow grid to walk the connected islands. Two hint actions compare the records with the
 * solution: one animates a missing bridge that a timer later adds as a move, the other marks a
 * bridge that no solution record allows.
 */
package com.pelvavik.hashi.core;

import CS.System.Collections.Generic.HashSet;
import CS.System.Collections.Generic.List;
import CS.System.Convert;
import CS.System.Math;
import CS.System.Random;

import com.pelvavik.engine.AndroidUtils;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.Color;
import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.MessageFormat;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;
import com.pelvavik.engine.puzzles.HintDialog;
import com.pelvavik.engine.puzzles.HintNoErrorsDialog;
import com.pelvavik.engine.puzzles.PuzzleGameScreen;
import com.pelvavik.engine.puzzles.PuzzleHelpers;
import com.pelvavik.engine.puzzles.RewardHintDialog;
import com.pelvavik.engine.puzzles.ShowErrorOption;
import com.pelvavik.engine.puzzles.StartOverDialog;

import java.util.Stack;

@SuppressWarnings("FieldCanBeLocal")

public class Game extends PuzzleGameScreen {

    /**
     * Per-cell copy of the clue nibble plus bit 0x10 for a cell crossed by a horizontal bridge and
     * 0x20 for one crossed by a vertical bridge. It is refilled by CheckForErrors and read by
     * getPossibleNeighbours, so it must be current before GetChain runs.
     */
    private int[] shadowField;
    public boolean isShowingError = false;

    /**
     * Grid width and height from the first two definition characters; cell (x, y) lives at index x
     * * FIELDSIZEY + y, so with FIELDSIZEY 7 the cell (2, 3) is index 17 and decodes back as 17 /
     * 7 = 2 and 17 % 7 = 3.
     */
    public int FIELDSIZEX;
    public int FIELDSIZEY;
    /**
     * Count of cells with a nonzero clue nibble, filled in the constructor; the loop check
     * compares it with the size of the connected group.
     */
    public int TotalIslands = 0;

    /**
     * The two islands picked by the player; -1 means nothing is picked, and the bridge buttons act
     * only when all four values are zero or more.
     */
    public int selected1X = -1;
    public int selected1Y = -1;
    public int selected2X = -1;
    public int selected2Y = -1;

    /**
     * Target of a right-bridge hint. hintedNewBridgeExistedBridges keeps the pair's count at hint
     * time, so the timer adds the bridge only if the player has not changed that pair since.
     */
    public int hintedNewBridgeFromX = -1;
    public int hintedNewBridgeFromY = -1;
    public int hintedNewBridgeToX = -1;
    public int hintedNewBridgeToY = -1;
    public int hintedNewBridgeExistedBridges = 0;

    /**
     * Bridge record chosen by RewardHint_WrongNumber; while hintedWrongFromX is not -1 the timer
     * keeps the blink cycle running, and hintedWrongUserBridges keeps that record's count.
     */
    public int hintedWrongFromX = -1;
    public int hintedWrongFromY = -1;
    public int hintedWrongToX = -1;
    public int hintedWrongToY = -1;
    public int hintedWrongUserBridges = 0;

    /**
     * Read from and written to local storage, so the first-green-island notice appears once across
     * sessions.
     */
    private boolean isFirstGreenShown = false;
    /**
     * Holds the default only until the constructor reads the stored choice.
     */
    private ShowErrorOption showErrorOption = ShowErrorOption.Immediately;

    /**
     * Kinds of rule break CheckForErrors reports, one at a time; the error button chooses its
     * explanation text from these values.
     */
    public static enum ErrorType {
        NoError, BridgeIntersection, MoreThanOneLoop, TooManyBridges, WrongBridgesCount;

        public String ToString() {
            return this.name();
        }
    }

    /**
     * Error found by the last CheckForErrors run; the explanation button reads it.
     */
    private ErrorType currentError = ErrorType.NoError;

    /**
     * Rebuilt at grid size by every CheckForErrors run; cells without an island stay 0.
     */
    public int[] islandsState = new int[0]; // 0 - normal, 1 - green, 2 - red
    /**
     * Endpoints of the records collected by the loop check when the islands are not one connected
     * group; reset to empty at the start of each CheckForErrors.
     */
    public List<int[]> MoreThanOneLoop_Lines = new List<int[]>();

    /**
     * Held for the whole of CheckForErrors, so one rebuild of shadowField, islandsState and the
     * error lists finishes before another starts.
     */
    public Object CheckForErrorsLocker = new Object();

    /**
     * Whether errors may be shown now; set from showErrorOption at the start of each
     * CheckForErrors.
     */
    public boolean doShowErrorIfAny = false;

    /**
     * Bridge records {x1, y1, x2, y2, count, crossedFlag}. Endpoints keep the order they were
     * first given in, so every lookup tries both orientations, and index 5 is set to 1 by
     * CheckForErrors when the bridge crosses another.
     */
    public List<int[]> lines;
    /**
     * Packed moves pushed by processUP and popped by undoPressed; processUP shows the encoding.
     */
    public Stack<Long> undoStack;

    private GameField gameField;

    private GameButton gameButtonNoBridge;
    private GameButton gameButtonErrorExplanation;
    private GameButton gameButtonTwoBridges;
    private GameButton gameButtonOneBridge;

    public MessageBox2 selectIslandsFirstNotification;
    public MessageBox2 selectIslandsForDeletionFirstNotification;
    public MessageBox2 noIslandsForDeleteFirstNotification;
    public MessageBox2 horOrVertBridgesOnlyNotification;
    public MessageBox2 unableToBuildObstructionNotification;
    public MessageBox2 rulesViolationNotification;
    public MessageBox2 firstGreenIslandNotification;

    public HintNoErrorsDialog hashiNoErrorsDialog;
    public MessageBox2 hashiHintUnableToAddBridgeDialog;

    public Game(iScreenView previousScreen, final iHost host) {
        super(GameServer.theme, GameServer.isPaidApp(), previousScreen, host, GameServer.GameID, Helpers.APP_NAME, Helpers.DiffNames, Helpers.TotalLevels, GameServer.AppRunDaysCounterKey, Game.class, GameServer.hasHighlightSelectedNumberOption);

        host.setBannerSplitterBackgroundColor(GameServer.theme.BANNER_SPLITTER_COLOR);
        host.setNonClientBackgroundColor(GameServer.theme.NONCLIENT_AREA_COLOR);

        // Restores the player's error display choice and the one-time green notice flag before any
        // check runs.
        this.showErrorOption = ShowErrorOption.fromOrdinal(host.localStorage_getIntItem("showErrorOption"));
        this.isFirstGreenShown = host.localStorage_getBooleanItem("hashi_isFirstGreenShown");

        String levelString = null;
        // Picks the level string from the table for the current difficulty. Index 6 has no table
        // and is read as a bonus level below, so levelString stays null for it.
        switch (_currentDiffIdx) {
            case 0:
                levelString = Levels1.levels[this._gameID];
                break;
            case 1:
                levelString = Levels2.levels[this._gameID];
                break;
            case 2:
                levelString = Levels3.levels[this._gameID];
                break;
            case 3:
                levelString = Levels4.levels[this._gameID];
                break;
            case 4:
                levelString = Levels5.levels[this._gameID];
                break;
            case 5:
                levelString = Levels6.levels[this._gameID];
                break;
            case 6:
                break;
            default:
                break;
        }

        if (this._currentDiffIdx == 6) {
            // A bonus level arrives as two strings: the packed definition and a Base64 packed
            // solution.
            String[] bonusLevel = PuzzleHelpers.GetBonusLevel(host, Helpers.APP_NAME, _gameID);
            this.levelDefinition = Helpers.UnpackLevel(bonusLevel[0]);
            // A solution is 5 characters per bridge pair, at most 2*W*H pairs: unpack that many
            // digits and strip the zeros past the end (a solution ends with a count of 1 or 2).
            solutionString = Helpers.UnpackSolution(10 * fromHex(levelDefinition.charAt(0)) * fromHex(levelDefinition.charAt(1)), Convert.FromBase64String(bonusLevel[1])).replaceAll("0+$", "");
        } else {
            // A level string holds two size characters, W * H clue characters and then the
            // solution. For a 7 by 7 level the definition is the first 2 + 49 = 51 characters and
            // the solution starts at index 51.
            int linesDefLength = (2 + (Helpers.hexTable.indexOf(levelString.charAt(0)) * Helpers.hexTable.indexOf(levelString.charAt(1))));
            this.levelDefinition = AndroidUtils.Substring(levelString, 0, linesDefLength);
            this.solutionString = AndroidUtils.Substring(levelString, linesDefLength);
        }

        // A saved game replaces the definition, bridges, counters, solution and undo history. A
        // null list or stack in the save falls back to an empty one, so later code can iterate and
        // push without checks.
        Object obj = PuzzleHelpers.GetSavedGame(SavedGame.class, GameServer.GameID, host, this.playerUID, this._currentDiff, this._gameID);
        if (obj != null) {
            SavedGame savedGame = (SavedGame) obj;
            this.levelDefinition = savedGame.levelDef;
            FIELDSIZEX = Helpers.hexTable.indexOf(levelDefinition.charAt(0));
            FIELDSIZEY = Helpers.hexTable.indexOf(levelDefinition.charAt(1));
            this.posibilities = new int[FIELDSIZEX * FIELDSIZEY];
            for (int i = 0; i < posibilities.length; i++) {
                posibilities[i] = fromHex(savedGame.levelDef.charAt(2 + i));
            }
            this.lines = savedGame.lines;
            if (lines == null) {
                lines = new List<int[]>();
            }
            userTotalClicks = savedGame.clicks[0];
            userClicksWithUndo = savedGame.clicks[1];
            playedSeconds = savedGame.playedSeconds;
            solutionString = savedGame.solution;
            isCheater = savedGame.isCheater;
            hintsUsed = savedGame.hints;

            undoStack = savedGame.undo;
            if (undoStack == null) {
                undoStack = new Stack<>();
            }
        } else {
            FIELDSIZEX = Helpers.hexTable.indexOf(levelDefinition.charAt(0));
            FIELDSIZEY = Helpers.hexTable.indexOf(levelDefinition.charAt(1));

            this.lines = new List<int[]>();

            this.posibilities = new int[FIELDSIZEX * FIELDSIZEY];
            for (int i = 0; i < posibilities.length; i++) {
                posibilities[i] = Helpers.hexTable.indexOf(levelDefinition.charAt(2 + i));
            }

            undoStack = new Stack<Long>();
            // Any 5-character groups stored past the clue section are loaded as starting bridges
            // with crossing flag 0; a definition cut to exactly 2 + W * H characters loads none.
            for (int i = 2 + FIELDSIZEX * FIELDSIZEY; i < levelDefinition.length(); i += 5) {
                int X1 = Helpers.hexTable.indexOf(levelDefinition.charAt(i + 0));
                int Y1 = Helpers.hexTable.indexOf(levelDefinition.charAt(i + 1));
                int X2 = Helpers.hexTable.indexOf(levelDefinition.charAt(i + 2));
                int Y2 = Helpers.hexTable.indexOf(levelDefinition.charAt(i + 3));
                int count = Helpers.hexTable.indexOf(levelDefinition.charAt(i + 4));

                lines.Add(new int[] { X1, Y1, X2, Y2, count, 0 });
            }
        }

        // Counts the islands once here; the loop check in CheckForErrors relies on this total.
        TotalIslands = 0;
        for (int x = 0; x < FIELDSIZEX; x++) {
            for (int y = 0; y < FIELDSIZEY; y++) {
                if ((posibilities[x * FIELDSIZEY + y] & 0x0F) != 0) {
                    TotalIslands++;
                }
            }
        }

        this.containerT.setBackgroundColor(GameServer.theme.GAME_BACKGROUND_COLOR);

        gameField = new GameField(this, host);
        gameField.setTop(60);
        gameField.setLeft(0);
        gameField.setRight(0, 110);
        gameField.setBottom(90, 0);
        this.containerT.AddChild(gameField);

        this.header = new GameHeader(MessageFormat.Format(AppResources.getString(com.pelvavik.engine.puzzles.Strings.game_title), this._currentLevelIdx));

        // Clears the bridges between the two picked islands. For a pair in one row or column, 1
        // bridge means one removal and 2 mean two, each made through processUP so each is its own
        // click and undo entry. A pair with no bridges, or one not in line, only shows a notice.
        gameButtonNoBridge = new GameButton(this, GameServer.theme.GAME_BUTTON_BKG, GameServer.theme.GAME_BUTTON_BORDER_ON, Color.GRAY,
                GameServer.theme.GAME_BUTTON_IMG_NO_BRIDGE, GameServer.theme.GAME_BUTTON_IMG_NO_BRIDGE, 1);
        gameButtonNoBridge.setOnClick(new GameButton.iOnClick() {
            public void onClick() {
                if (isWonMode) {
                    return;
                }

                if (!(selected1X >= 0 && selected1Y >= 0 && selected2X >= 0 && selected2Y >= 0)) {
                    selectIslandsForDeletionFirstNotification.setVisibility(true);
                    return;
                }

                if (selected1X == selected2X || selected1Y == selected2Y) {
                    int bridges = getBridgesFromIslandToIsland(selected1X, selected1Y, selected2X, selected2Y);
                    if (bridges == 0) {
                        noIslandsForDeleteFirstNotification.setVisibility(true);
                        return;
                    }

                    if (bridges == 1) {
                        processUP(selected1X, selected1Y, selected2X, selected2Y, false);
                        ClearSelection();
                    } else {
                        processUP(selected1X, selected1Y, selected2X, selected2Y, false);
                        processUP(selected1X, selected1Y, selected2X, selected2Y, false);
                        ClearSelection();
                    }

                    invalidate();
                } else {
                    noIslandsForDeleteFirstNotification.setVisibility(true);
                    return;
                }
            }
        });
        this.containerT.AddChild(gameButtonNoBridge);

        // Shows a notice whose text depends first on doShowErrorIfAny and then on currentError, so
        // an error that is currently hidden is reported as disabled rather than by its kind.
        gameButtonErrorExplanation = new GameButton(this, GameServer.theme.GAME_BUTTON_BKG, GameServer.theme.GAME_BUTTON_BORDER_ON, Color.GRAY,
                Images.game_button_error, Images.game_button_no_error, 3);
        gameButtonErrorExplanation.setOnClick(new GameButton.iOnClick() {
            public void onClick() {
                if (isWonMode) {
                    return;
                }

                if (!doShowErrorIfAny) {
                    rulesViolationNotification.setText(AppResources.getString(Strings.rules_violation_errors_disabled));
                } else if (currentError == ErrorType.NoError) {
                    rulesViolationNotification.setText(AppResources.getString(Strings.rules_violation_no_errors));
                } else if (currentError == ErrorType.MoreThanOneLoop) {
                    rulesViolationNotification.setText(AppResources.getString(Strings.rules_violation_isolated_loop));
                } else if (currentError == ErrorType.BridgeIntersection) {
                    rulesViolationNotification.setText(AppResources.getString(Strings.rules_violation_bridge_intersection));
                } else if (currentError == ErrorType.TooManyBridges) {
                    rulesViolationNotification.setText(AppResources.getString(Strings.rules_violation_too_many_bridges));
                } else if (currentError == ErrorType.WrongBridgesCount) {
                    rulesViolationNotification.setText(AppResources.getString(Strings.rules_violation_wrong_bridges_count));
                }
                rulesViolationNotification.setVisibility(true);
            }
        });
        this.containerT.AddChild(gameButtonErrorExplanation);

        // Brings the picked pair to two bridges. It first rejects a pair not in one row or column
        // and a pair with an island strictly between them; cells crossed only by other bridges do
        // not block here. From 0 bridges it makes two add moves, from 1 it makes one, and at 2 it
        // does nothing.
        this.gameButtonTwoBridges = new GameButton(this, GameServer.theme.GAME_BUTTON_BKG, GameServer.theme.GAME_BUTTON_BORDER_ON, Color.GRAY,
                GameServer.theme.GAME_BUTTON_IMG_TWO_BRIDGES, GameServer.theme.GAME_BUTTON_IMG_TWO_BRIDGES, 4);
        gameButtonTwoBridges.setOnClick(new GameButton.iOnClick() {
            public void onClick() {
                if (isWonMode) {
                    return;
                }

                if (!(selected1X >= 0 && selected1Y >= 0 && selected2X >= 0 && selected2Y >= 0)) {
                    selectIslandsFirstNotification.setVisibility(true);
                    return;
                }

                if (selected1X == selected2X) {
                    int y1 = Math.Min(selected1Y, selected2Y);
                    int y2 = Math.Max(selected1Y, selected2Y);
                    for (int y = y1 + 1; y < y2; y++) {
                        if ((posibilities[selected1X * FIELDSIZEY + y] & 0x0F) != 0) {
                            unableToBuildObstructionNotification.setVisibility(true);
                            return;
                        }
                    }
                } else if (selected1Y == selected2Y) {
                    int x1 = Math.Min(selected1X, selected2X);
                    int x2 = Math.Max(selected1X, selected2X);
                    for (int x = x1 + 1; x < x2; x++) {
                        if ((posibilities[x * FIELDSIZEY + selected1Y] & 0x0F) != 0) {
                            unableToBuildObstructionNotification.setVisibility(true);
                            return;
                        }
                    }
                } else {
                    horOrVertBridgesOnlyNotification.setVisibility(true);
                    return;
                }

                int bridges = getBridgesFromIslandToIsland(selected1X, selected1Y, selected2X, selected2Y);
                if (bridges == 2) {
                    return;
                }

                if (bridges == 1) {
                    processUP(selected1X, selected1Y, selected2X, selected2Y, true);
                    ClearSelection();
                } else {
                    processUP(selected1X, selected1Y, selected2X, selected2Y, true);
                    processUP(selected1X, selected1Y, selected2X, selected2Y, true);
                    ClearSelection();
                }

                invalidate();
            }
        });
        this.containerT.AddChild(gameButtonTwoBridges);

        // Brings the picked pair to exactly one bridge after the same line and obstruction checks:
        // from 0 it adds one, from 2 it removes one, and at 1 it does nothing.
        this.gameButtonOneBridge = new GameButton(this, GameServer.theme.GAME_BUTTON_BKG, GameServer.theme.GAME_BUTTON_BORDER_ON, Color.GRAY,
                GameServer.theme.GAME_BUTTON_IMG_ONE_BRIDGE, GameServer.theme.GAME_BUTTON_IMG_ONE_BRIDGE, 0);
        gameButtonOneBridge.setOnClick(new GameButton.iOnClick() {
            public void onClick() {
                if (isWonMode) {
                    return;
                }

                if (!(selected1X >= 0 && selected1Y >= 0 && selected2X >= 0 && selected2Y >= 0)) {
                    selectIslandsFirstNotification.setVisibility(true);
                    return;
                }

                if (selected1X == selected2X) {
                    int y1 = Math.Min(selected1Y, selected2Y);
                    int y2 = Math.Max(selected1Y, selected2Y);
                    for (int y = y1 + 1; y < y2; y++) {
                        if ((posibilities[selected1X * FIELDSIZEY + y] & 0x0F) != 0) {
                            unableToBuildObstructionNotification.setVisibility(true);
                            return;
                        }
                    }
                } else if (selected1Y == selected2Y) {
                    int x1 = Math.Min(selected1X, selected2X);
                    int x2 = Math.Max(selected1X, selected2X);
                    for (int x = x1 + 1; x < x2; x++) {
                        if ((posibilities[x * FIELDSIZEY + selected1Y] & 0x0F) != 0) {
                            unableToBuildObstructionNotification.setVisibility(true);
                            return;
                        }
                    }
                } else {
                    horOrVertBridgesOnlyNotification.setVisibility(true);
                    return;
                }

                int bridges = getBridgesFromIslandToIsland(selected1X, selected1Y, selected2X, selected2Y);
                if (bridges == 1) {
                    return;
                }

                if (bridges == 2) {
                    processUP(selected1X, selected1Y, selected2X, selected2Y, false);
                    ClearSelection();
                } else {
                    processUP(selected1X, selected1Y, selected2X, selected2Y, true);
                    ClearSelection();
                }

                invalidate();
            }
        });
        this.containerT.AddChild(gameButtonOneBridge);

        // Confirming start over deletes the save, clears this level's in-progress flag and reloads
        // the activity, so the constructor runs again with no save and rebuilds the level from its
        // definition.
        this.startOverDialog = new StartOverDialog(GameServer.theme, 480, 630, 630, 630);
        this.startOverDialog.setLeft(0);
        this.startOverDialog.setTop(0);
        this.startOverDialog.setRight(0);
        this.startOverDialog.setBottom(0);
        this.startOverDialog.setVisibility(false);
        this.startOverDialog.setOnOkClick(new StartOverDialog.iClickEvent() {
            public void onClick() {
                PuzzleHelpers.DeleteSavedGame(GameServer.GameID, host, playerUID, _currentDiff, _gameID);
                userClicksWithUndo = 0;
                Game.this.inProgressGames[Game.this._gameID] = 0;
                PuzzleHelpers.SetInProgressGames(GameServer.GameID, host, playerUID, _currentDiff, inProgressGames);
                header.hideUndo();
                startOverDialog.setVisibility(false);
                host.ReloadActivity();
            }
        });
        this.startOverDialog.setOnCancelClick(new StartOverDialog.iClickEvent() {
            public void onClick() {
                startOverDialog.setVisibility(false);
            }
        });
        this.containerT.AddChild(startOverDialog);

        // The paid build gets a plain hint dialog and the other build a reward hint dialog; both
        // carry the same two option texts.
        if (GameServer.isPaidApp()) {
            this.rewardHintDialog = new HintDialog(this, header, host, 480, 630, 630, 630, AppResources.getString(Strings.hashi_hint_dialog_text), AppResources.getString(Strings.hashi_hint_dialog_option1), AppResources.getString(Strings.hashi_hint_dialog_option2));
        } else {
            this.rewardHintDialog = new RewardHintDialog(this, header, host, 480, 630, 630, 630, AppResources.getString(Strings.hashi_reward_hint_dialog_text), AppResources.getString(Strings.hashi_hint_dialog_option1), AppResources.getString(Strings.hashi_hint_dialog_option2));
        }
        this.rewardHintDialog.setLeft(0);
        this.rewardHintDialog.setTop(0);
        this.rewardHintDialog.setRight(0);
        this.rewardHintDialog.setBottom(0);
        this.rewardHintDialog.setVisibility(false);
        this.containerT.AddChild(this.rewardHintDialog);

        // Shows undo at once when a restored save already holds moves.
        if (undoStack.size() > 0) {
            this.header.showUndo();
        }

        // Runs on each tick of the hint timer; each animation that is active advances one step and
        // redraws.
        hintTimer.Start(10, () -> {
            // Wrong bridges animation
            if (hintedWrongFromX != -1) {
                // Cycles the wrong-bridge blink step through 0 to 99 for as long as a wrong-bridge
                // hint is set.
                hintWrongBridgeAnimationStep++;
                if (hintWrongBridgeAnimationStep >= 100) {
                    hintWrongBridgeAnimationStep = 0;
                }
                invalidate();
            }
            if (hintedHightlightTimer > 0) {
                // Counts the after-hint highlight down from 0xFF to 0; the -1 set by
                // RewardHint_ShowRightNumber fails this test, so the highlight stays idle until
                // the hint animation finishes.
                hintedHightlightTimer--;
                invalidate();
            }
            // A hintAnimationStep of -1 means no right-bridge hint is playing. After 200 ticks the
            // hinted bridge is added through processUP, so it counts as a click, goes on the undo
            // stack and is saved like a user move; not if the user's buttons changed that pair's
            // bridges meanwhile. The highlight countdown then starts.
            if (hintAnimationStep >= 0) {
                hintAnimationStep++;
                if (hintAnimationStep > 200) {
                    hintAnimationStep = -1;
                    if (getBridgesFromIslandToIsland(hintedNewBridgeFromX, hintedNewBridgeFromY, hintedNewBridgeToX, hintedNewBridgeToY) == hintedNewBridgeExistedBridges)
                        processUP(hintedNewBridgeFromX, hintedNewBridgeFromY, hintedNewBridgeToX, hintedNewBridgeToY, true);
                    hintCellNewValue = -1;
                    hintedHightlightTimer = 0xFF;
                }
                invalidate();
            }
        });

        // These notices start hidden, cover the screen and hide themselves on tap; they are added
        // to this screen rather than to containerT, and onBackPressed closes them one at a time.
        selectIslandsFirstNotification = new MessageBox2(AppResources.getString(Strings.tutorial_to_build_bridge_select_first), AppResources.getString(Strings.tutorial_dialog_got_it), 480, 700, 700, 480, 460, 350, 680, 280);
        selectIslandsFirstNotification.setLeft(0);
        selectIslandsFirstNotification.setTop(0);
        selectIslandsFirstNotification.setRight(0);
        selectIslandsFirstNotification.setBottom(0);
        selectIslandsFirstNotification.setVisibility(false);
        selectIslandsFirstNotification.setOnClick(() -> {
            selectIslandsFirstNotification.setVisibility(false);
        });
        this.AddChild(selectIslandsFirstNotification);

        selectIslandsForDeletionFirstNotification = new MessageBox2(AppResources.getString(Strings.tutorial_to_remove_bridge_select_first), AppResources.getString(Strings.tutorial_dialog_got_it), 480, 700, 700, 480, 460, 350, 680, 280);
        selectIslandsForDeletionFirstNotification.setLeft(0);
        selectIslandsForDeletionFirstNotification.setTop(0);
        selectIslandsForDeletionFirstNotification.setRight(0);
        selectIslandsForDeletionFirstNotification.setBottom(0);
        selectIslandsForDeletionFirstNotification.setVisibility(false);
        selectIslandsForDeletionFirstNotification.setOnClick(() -> {
            selectIslandsForDeletionFirstNotification.setVisibility(false);
        });
        this.AddChild(selectIslandsForDeletionFirstNotification);

        noIslandsForDeleteFirstNotification = new MessageBox2(AppResources.getString(Strings.tutorial_to_no_bridges_to_delete), AppResources.getString(Strings.tutorial_dialog_got_it), 480, 700, 700, 480, 460, 350, 680, 280);
        noIslandsForDeleteFirstNotification.setLeft(0);
        noIslandsForDeleteFirstNotification.setTop(0);
        noIslandsForDeleteFirstNotification.setRight(0);
        noIslandsForDeleteFirstNotification.setBottom(0);
        noIslandsForDeleteFirstNotification.setVisibility(false);
        noIslandsForDeleteFirstNotification.setOnClick(() -> {
            noIslandsForDeleteFirstNotification.setVisibility(false);
        });
        this.AddChild(noIslandsForDeleteFirstNotification);

        horOrVertBridgesOnlyNotification = new MessageBox2(AppResources.getString(Strings.tutorial_vert_or_hor_bridges_only), AppResources.getString(Strings.tutorial_dialog_got_it), 480, 700, 700, 480, 460, 350, 680, 280);
        horOrVertBridgesOnlyNotification.setLeft(0);
        horOrVertBridgesOnlyNotification.setTop(0);
        horOrVertBridgesOnlyNotification.setRight(0);
        horOrVertBridgesOnlyNotification.setBottom(0);
        horOrVertBridgesOnlyNotification.setVisibility(false);
        horOrVertBridgesOnlyNotification.setOnClick(() -> {
            horOrVertBridgesOnlyNotification.setVisibility(false);
        });
        this.AddChild(horOrVertBridgesOnlyNotification);

        unableToBuildObstructionNotification = new MessageBox2(AppResources.getString(Strings.tutorial_unable_to_build_obstruction), AppResources.getString(Strings.tutorial_dialog_got_it), 480, 700, 700, 480, 460, 350, 680, 280);
        unableToBuildObstructionNotification.setLeft(0);
        unableToBuildObstructionNotification.setTop(0);
        unableToBuildObstructionNotification.setRight(0);
        unableToBuildObstructionNotification.setBottom(0);
        unableToBuildObstructionNotification.setVisibility(false);
        unableToBuildObstructionNotification.setOnClick(() -> {
            unableToBuildObstructionNotification.setVisibility(false);
        });
        this.AddChild(unableToBuildObstructionNotification);

        // Starts with empty text; the error button sets the text before it shows this notice.
        rulesViolationNotification = new MessageBox2("", AppResources.getString(Strings.tutorial_dialog_got_it), 480, 700, 700, 480, 460, 350, 680, 280);
        rulesViolationNotification.setLeft(0);
        rulesViolationNotification.setTop(0);
        rulesViolationNotification.setRight(0);
        rulesViolationNotification.setBottom(0);
        rulesViolationNotification.setVisibility(false);
        rulesViolationNotification.setOnClick(() -> {
            rulesViolationNotification.setVisibility(false);
        });
        this.AddChild(rulesViolationNotification);

        firstGreenIslandNotification = new MessageBox2(AppResources.getString(Strings.tutorial_first_green_island), AppResources.getString(Strings.tutorial_dialog_got_it), 480, 700, 700, 480, 460, 350, 680, 280);
        firstGreenIslandNotification.setLeft(0);
        firstGreenIslandNotification.setTop(0);
        firstGreenIslandNotification.setRight(0);
        firstGreenIslandNotification.setBottom(0);
        firstGreenIslandNotification.setVisibility(false);
        firstGreenIslandNotification.setOnClick(() -> {
            firstGreenIslandNotification.setVisibility(false);
        });
        this.AddChild(firstGreenIslandNotification);

        hashiNoErrorsDialog = new HintNoErrorsDialog(480, 630, 630, 630,
                AppResources.getString(com.pelvavik.engine.puzzles.Strings.reward_hint_no_errors_found_title),
                AppResources.getString(Strings.hashi_reward_hint_no_wrong_bridges),
                AppResources.getString(com.pelvavik.engine.puzzles.Strings.reward_hint_no_errors_found_ok));
        hashiNoErrorsDialog.setLeft(0);
        hashiNoErrorsDialog.setTop(0);
        hashiNoErrorsDialog.setRight(0);
        hashiNoErrorsDialog.setBottom(0);
        hashiNoErrorsDialog.setVisibility(false);
        hashiNoErrorsDialog.setOnOkClick(new HintNoErrorsDialog.iClickEvent() {
            public void onClick() {
                hashiNoErrorsDialog.setVisibility(false);
            }
        });
        this.containerT.AddChild(hashiNoErrorsDialog);

        hashiHintUnableToAddBridgeDialog = new MessageBox2(AppResources.getString(Strings.hashi_reward_hint_unable_to_add_bridge), AppResources.getString(com.pelvavik.engine.puzzles.Strings.reward_hint_no_errors_found_ok), 480, 700, 700, 480, 460, 350, 680, 280);
        hashiHintUnableToAddBridgeDialog.setLeft(0);
        hashiHintUnableToAddBridgeDialog.setTop(0);
        hashiHintUnableToAddBridgeDialog.setRight(0);
        hashiHintUnableToAddBridgeDialog.setBottom(0);
        hashiHintUnableToAddBridgeDialog.setVisibility(false);
        hashiHintUnableToAddBridgeDialog.setOnClick(() -> {
            hashiHintUnableToAddBridgeDialog.setVisibility(false);
        });
        this.AddChild(hashiHintUnableToAddBridgeDialog);

        // The first check builds shadowField, islandsState and the error button state for the
        // loaded bridges, so drawing and GetChain have current data before any move.
        CheckForErrors();
    }

    /**
     * Recomputes every derived view of the bridge records: it sets doShowErrorIfAny, refills
     * shadowField, flags crossing bridges and rates each island. Only when nothing else is wrong
     * and every island has a bridge does it test that all islands are joined. The first problem
     * found is kept, in the order crossing, then a count error from the first island hit in the
     * grid scan, then disconnection, and the error button is switched to match.
     */
    public void CheckForErrors() {
        synchronized (this.CheckForErrorsLocker) {
            boolean isAllFilled = isAllFilled();
            // AtTheEnd shows errors only once every island has at least one bridge; any other
            // option leaves doShowErrorIfAny as it was.
            switch (this.showErrorOption) {
                case Immediately:
                    doShowErrorIfAny = true;
                    break;
                case AtTheEnd:
                    if (isAllFilled) {
                        doShowErrorIfAny = true;
                    } else {
                        doShowErrorIfAny = false;
                    }
                    break;
            }

            MoreThanOneLoop_Lines = new List<int[]>();
            ErrorType error = ErrorType.NoError;

            // Allocated on first use; the grid size is fixed for a level, so later runs just
            // refill it.
            if (shadowField == null) {
                shadowField = new int[FIELDSIZEX * FIELDSIZEY];
            }
            // === Creating Shadow Field ===
            for (int x = 0; x < FIELDSIZEX; x++) {
                for (int y = 0; y < FIELDSIZEY; y++) {
                    int possibilityItem = posibilities[x * FIELDSIZEY + y];
                    int shadowItem = possibilityItem & 0x0F;
                    shadowField[x * FIELDSIZEY + y] = shadowItem;
                }
            }

            // Marks the cells strictly between each bridge's two ends, while the end cells keep
            // only their clue. A record that is neither vertical nor horizontal throws.
            for (int[] line : this.lines) {
                int x1 = line[0];
                int y1 = line[1];
                int x2 = line[2];
                int y2 = line[3];
                int bridgesCount = line[4];

                if (x1 == x2) {
                    int minY = Math.Min(y1, y2);
                    int maxY = Math.Max(y1, y2);
                    for (int y = minY + 1; y < maxY; y++) {
                        shadowField[x1 * FIELDSIZEY + y] |= 0x20; // 0010 0000
                    }
                } else if (y1 == y2) {
                    int minX = Math.Min(x1, x2);
                    int maxX = Math.Max(x1, x2);
                    for (int x = minX + 1; x < maxX; x++) {
                        shadowField[(x) * FIELDSIZEY + y1] |= 0x10; // 0001 0000
                    }
                } else {
                    throw new RuntimeException("#73476537654763: Wrong field.");
                }
            }

            // ===== Check For Crossed Bridges and MoreThanOneLoop Error =============
            for (int[] line : this.lines) {
                // Clears every crossing flag first, so a bridge that no longer crosses anything
                // loses its flag.
                line[5] = 0;
            }
            // Pairs each vertical record with each horizontal one. They cross when the vertical's
            // x lies strictly inside the horizontal's x range and the horizontal's y lies strictly
            // inside the vertical's y range: (3,1)-(3,5) and (1,3)-(6,3) cross at (3,3), while
            // bridges that only share an end do not. The running indexes let both records be
            // flagged by position.
            int vert_index = 0;
            for (int[] vert_line : lines) {
                int vx1 = vert_line[0];
                int vy1 = vert_line[1];
                int vx2 = vert_line[2];
                int vy2 = vert_line[3];

                if (vx1 != vx2) {
                    vert_index++;
                    continue;
                }
                int hor_index = 0;
                for (int[] hor_line : lines) {
                    int hx1 = hor_line[0];
                    int hy1 = hor_line[1];
                    int hx2 = hor_line[2];
                    int hy2 = hor_line[3];

                    int minX = Math.Min(hx1, hx2);
                    int maxX = Math.Max(hx1, hx2);
                    if (hy1 != hy2 || !(vx1 > minX && vx1 < maxX)) {
                        hor_index++;
                        continue;
                    }

                    int minY = Math.Min(vy1, vy2);
                    int maxY = Math.Max(vy1, vy2);
                    if (!(hy1 > minY && hy1 < maxY)) {
                        hor_index++;
                        continue;
                    }

                    lines.get(vert_index)[5] = 1;
                    lines.get(hor_index)[5] = 1;
                    error = ErrorType.BridgeIntersection;
                    hor_index++;
                }
                vert_index++;
            }

            // ====== WrongBridgesCount =====
            this.islandsState = new int[FIELDSIZEX * FIELDSIZEY];
            for (int x = 0; x < FIELDSIZEX; x++) {
                for (int y = 0; y < FIELDSIZEY; y++) {
                    byte state = 0;
                    int value = posibilities[x * FIELDSIZEY + y] & 0x0F;
                    if (value == 0) {
                        continue;
                    }

                    int existedBridges = getBridgesFromIsland(x, y);

                    if (existedBridges == value) {
                        state = 1; // Green
                        // The first island ever to match its clue shows a one-time notice and
                        // stores the flag.
                        if (!isFirstGreenShown) {
                            isFirstGreenShown = true;
                            host.localStorage_setBooleanItem("hashi_isFirstGreenShown", true);
                            firstGreenIslandNotification.setVisibility(true);
                        }
                    } else if (existedBridges > value) {
                        if (error == ErrorType.NoError) {
                            error = ErrorType.TooManyBridges;
                        }
                        state = 2; // Red
                    } else if (existedBridges != value) {
                        if (isAllFilled) {
                            if (error == ErrorType.NoError) {
                                error = ErrorType.WrongBridgesCount;
                            }
                            state = 2; // Red
                        } else {
                            state = 0; // Black
                        }
                    }

                    islandsState[x * FIELDSIZEY + y] = state;
                }
            }

            // ===== Check For Loops ======
            if (error == ErrorType.NoError && isAllFilled) {
                int initX = -1;
                int initY = -1;
                for (int x = 0; x < FIELDSIZEX && initX == -1; x++) {
                    for (int y = 0; y < FIELDSIZEY; y++) {
                        if ((posibilities[x * FIELDSIZEY + y] & 0x0F) != 0) {
                            initX = x;
                            initY = y;
                            break;
                        }
                    }
                }
                HashSet<Integer> processedIslands = GetChain(initX, initY);
                if (TotalIslands != processedIslands.size()) {
                    for (int[] line : lines) {
                        if (processedIslands.contains(line[0] * FIELDSIZEY + line[1]) || processedIslands.contains(line[2] * FIELDSIZEY + line[3])) {
                            MoreThanOneLoop_Lines.Add(new int[] { line[0], line[1], line[2], line[3] });
                            error = ErrorType.MoreThanOneLoop;
                        }
                    }
                }
            }

            // ======== Update Error Button ===============
            this.currentError = error;
            if (error == ErrorType.NoError) {
                if (gameButtonErrorExplanation.isOn()) {
                    gameButtonErrorExplanation.setOff();
                }
            } else if (!doShowErrorIfAny) {
                if (gameButtonErrorExplanation.isOn()) {
                    gameButtonErrorExplanation.setOff();
                }
            } else if (!gameButtonErrorExplanation.isOn()) {
                gameButtonErrorExplanation.setOn();
            }
        }
    }

    /**
     * Hides the hint action when the level has no solution string, since both hint methods return
     * early without one.
     */
    public void onLoad() {
        super.onLoad();

        this.header.showMenu();
        if (AndroidUtils.IsNullOrEmpty(solutionString)) {
            this.header._hideHint();
        }
    }

    /**
     * Applies one bridge added or removed and records it as a move. The change and counters come
     * first, then the undo code, the in-progress flag and the save, then CheckForErrors, so
     * shadowField and the island states match the new records before CheckForVictory. In won mode
     * nothing happens, so the second call of a two-step button press is dropped if the first one
     * won.
     */
    public void processUP(int x1, int y1, int x2, int y2, boolean toAdd) {
        if (isWonMode) {
            return;
        }

        if (toAdd) {
            addConnection(x1, y1, x2, y2);
        } else {
            removeConnection(x1, y1, x2, y2);
        }
        userTotalClicks++;
        userClicksWithUndo++;

        // Packs the move as a mixed-radix number with toAdd as the lowest digit. On a 7 by 7 grid,
        // adding (1,2)-(1,5) gives ((((1*7+2)*7+1)*7+5)*2+1 = 907; undoPressed reads the digits
        // back in reverse order.
        long undo = 0;

        undo = undo * FIELDSIZEX + x1;
        undo = undo * FIELDSIZEY + y1;
        undo = undo * FIELDSIZEX + x2;
        undo = undo * FIELDSIZEY + y2;
        undo = undo * 2 + (toAdd ? 1 : 0);
        undoStack.push(undo);

        // The progress list is written only when the flag changes, which is on the level's first
        // move.
        if (inProgressGames[_gameID] != 1) {
            inProgressGames[_gameID] = 1;
            PuzzleHelpers.SetInProgressGames(GameServer.GameID, host, this.playerUID, this._currentDiff, this.inProgressGames);
        }
        SaveGame();

        header.showUndo();
        CheckForErrors();

        CheckForVictory();

        EnableScreenIfRequired();
    }

    /**
     * Replaces every bridge record with the 5-character groups of the given solution string (x1,
     * y1, x2, y2, count) and rechecks errors. Unlike processUP it does not touch the undo stack,
     * the counters or the save.
     */
    public void FillField(String solutionStr) {
        lines.clear();

        for (int i = 0; i < solutionStr.length(); i += 5) {
            int X1 = Helpers.hexTable.indexOf(solutionStr.charAt(i + 0));
            int Y1 = Helpers.hexTable.indexOf(solutionStr.charAt(i + 1));
            int X2 = Helpers.hexTable.indexOf(solutionStr.charAt(i + 2));
            int Y2 = Helpers.hexTable.indexOf(solutionStr.charAt(i + 3));
            int count = Helpers.hexTable.indexOf(solutionStr.charAt(i + 4));

            lines.Add(new int[] { X1, Y1, X2, Y2, count, 0 });
        }

        CheckForErrors();
    }

    /**
     * Pops the last move and applies its opposite: an add is removed and a removal is added back.
     * Only userClicksWithUndo goes down; userTotalClicks keeps its count. Decoding 907 on a 7 by 7
     * grid: 907 % 2 = 1 is an add, then 453 gives y2 5, 64 gives x2 1, 9 gives y1 2, and 1 gives
     * x1 1.
     */
    public void undoPressed() {
        int x1, y1, x2, y2;
        boolean toAdd;

        if (undoStack.size() == 0) {
            return;
        }
        userClicksWithUndo--;

        long undo = undoStack.pop();

        toAdd = (undo % 2 == 1);
        undo /= 2;

        y2 = (int) (undo % FIELDSIZEY);
        undo /= FIELDSIZEY;
        x2 = (int) (undo % FIELDSIZEX);
        undo /= FIELDSIZEX;
        y1 = (int) (undo % FIELDSIZEY);
        undo /= FIELDSIZEY;
        x1 = (int) (undo % FIELDSIZEX);

        if (toAdd) {
            removeConnection(x1, y1, x2, y2);
        } else {
            addConnection(x1, y1, x2, y2);
        }

        if (inProgressGames[_gameID] != 1) {
            inProgressGames[_gameID] = 1;
            PuzzleHelpers.SetInProgressGames(GameServer.GameID, host, this.playerUID, this._currentDiff, this.inProgressGames);
        }
        SaveGame();

        if (undoStack.size() == 0) {
            this.header.hideUndo();
        } else {
            this.header.showUndo();
        }

        // No victory check follows an undo, only the error refresh.
        CheckForErrors();
        EnableScreenIfRequired();

        invalidate();
    }

    /**
     * Puts the current records, definition, counters, undo history, solution, cheater flag and
     * hint count into a SavedGame and stores it under the player, difficulty and level keys that
     * the constructor reads back.
     */
    public void SaveGame() {
        SavedGame sg = new SavedGame();
        sg.lines = lines;
        sg.levelDef = levelDefinition;
        sg.clicks = new int[] { userTotalClicks, userClicksWithUndo };
        sg.playedSeconds = playedSeconds;
        sg.undo = undoStack;
        sg.solution = solutionString;
        sg.isCheater = isCheater;
        sg.hints = hintsUsed;

        PuzzleHelpers.SaveGame(SavedGame.class, GameServer.GameID, host, playerUID, _currentDiff, _gameID, sg);
    }

    /**
     * Resets the pick to none; each button calls this after it changes a pair.
     */
    public void ClearSelection() {
        selected1X = -1;
        selected1Y = -1;
        selected2X = -1;
        selected2Y = -1;
    }

    /**
     * Lays out the four buttons: in portrait as a row along the bottom at left offsets 26, 140,
     * 253 and 367 with side 86, in landscape as a column on the right at tops 90, 225, 360 and 494
     * with side 103. Setting the unused top or bottom anchor to null removes the one left over
     * from the other orientation.
     */
    public void onSizeChanged(int w, int h) {
        boolean isPortrait = h > w;

        if (isPortrait) {
            gameButtonOneBridge.setLeft(26);
        } else {
            gameButtonOneBridge.setLeft(null);
            gameButtonOneBridge.setRight(2);
        }
        gameButtonOneBridge.setWidth(isPortrait ? 86 : 103);
        gameButtonOneBridge.setHeight(isPortrait ? 86 : 103);
        if (isPortrait) {
            gameButtonOneBridge.setBottom(2);
            gameButtonOneBridge.setTop(null);
        } else {
            gameButtonOneBridge.setTop(90);
            gameButtonOneBridge.setBottom(null);
        }

        if (isPortrait) {
            gameButtonTwoBridges.setLeft(140);
        } else {
            gameButtonTwoBridges.setLeft(null);
            gameButtonTwoBridges.setRight(2);
        }
        gameButtonTwoBridges.setWidth(isPortrait ? 86 : 103);
        gameButtonTwoBridges.setHeight(isPortrait ? 86 : 103);
        if (isPortrait) {
            gameButtonTwoBridges.setBottom(2);
            gameButtonTwoBridges.setTop(null);
        } else {
            gameButtonTwoBridges.setTop(225);
            gameButtonTwoBridges.setBottom(null);
        }

        if (isPortrait) {
            gameButtonNoBridge.setLeft(253);
        } else {
            gameButtonNoBridge.setLeft(null);
            gameButtonNoBridge.setRight(2);
        }
        gameButtonNoBridge.setWidth(isPortrait ? 86 : 103);
        gameButtonNoBridge.setHeight(isPortrait ? 86 : 103);
        if (isPortrait) {
            gameButtonNoBridge.setBottom(2);
            gameButtonNoBridge.setTop(null);
        } else {
            gameButtonNoBridge.setTop(360);
            gameButtonNoBridge.setBottom(null);
        }

        if (isPortrait) {
            gameButtonErrorExplanation.setLeft(367);
        } else {
            gameButtonErrorExplanation.setLeft(null);
            gameButtonErrorExplanation.setRight(2);
        }
        gameButtonErrorExplanation.setWidth(isPortrait ? 86 : 103);
        gameButtonErrorExplanation.setHeight(isPortrait ? 86 : 103);
        if (isPortrait) {
            gameButtonErrorExplanation.setBottom(2);
            gameButtonErrorExplanation.setTop(null);
        } else {
            gameButtonErrorExplanation.setTop(494);
            gameButtonErrorExplanation.setBottom(null);
        }
    }

    /**
     * Sums the counts of the records joining exactly these two cells in either orientation; 0 when
     * there are none.
     */
    private int getBridgesFromIslandToIsland(int x1, int y1, int x2, int y2) {
        int bridges = 0;

        for (int[] q_line : lines) {
            if (q_line[0] == x1 && q_line[1] == y1 && q_line[2] == x2 && q_line[3] == y2) {
                bridges += q_line[4];
            }
            if (q_line[0] == x2 && q_line[1] == y2 && q_line[2] == x1 && q_line[3] == y1) {
                bridges += q_line[4];
            }
        }

        return bridges;
    }

    /**
     * Adds one bridge to the first record joining the pair in either orientation, or appends a new
     * record in the given orientation with count 1 and crossing flag 0. No upper limit is applied
     * here; the buttons stop at two.
     */
    private void addConnection(int x1, int y1, int x2, int y2) {
        for (int[] q_line : lines) {
            if (q_line[0] == x1 && q_line[1] == y1 && q_line[2] == x2 && q_line[3] == y2) {
                q_line[4]++;
                return;
            }
            if (q_line[0] == x2 && q_line[1] == y2 && q_line[2] == x1 && q_line[3] == y1) {
                q_line[4]++;
                return;
            }
        }
        lines.Add(new int[] { x1, y1, x2, y2, 1, 0 });
    }

    /**
     * Takes one bridge from the first record joining the pair: a count of 1 removes the record, a
     * higher count drops by one, and a pair with no record is left alone. Looping over an array
     * copy lets the record be removed from the list mid-loop.
     */
    private void removeConnection(int x1, int y1, int x2, int y2) {
        for (int[] q_line : lines.ToArray(int[].class)) {
            if (q_line[0] == x1 && q_line[1] == y1 && q_line[2] == x2 && q_line[3] == y2) {
                if (q_line[4] == 1) {
                    lines.Remove(q_line);
                } else {
                    q_line[4]--;
                }
                return;
            }
            if (q_line[0] == x2 && q_line[1] == y2 && q_line[2] == x1 && q_line[3] == y1) {
                if (q_line[4] == 1) {
                    lines.Remove(q_line);
                } else {
                    q_line[4]--;
                }
                return;
            }
        }
    }

    /**
     * Total bridges touching the cell, summed from the records that start or end there.
     */
    private int getBridgesFromIsland(int x, int y) {
        int bridges = 0;

        for (int[] q_line : lines) {
            if (q_line[0] == x && q_line[1] == y) {
                bridges += q_line[4];
            }
            if (q_line[2] == x && q_line[3] == y) {
                bridges += q_line[4];
            }
        }

        return bridges;
    }

    /**
     * Reports a win when three checks pass in turn: every island's total equals its clue, no
     * vertical record crosses another record, and the walk from the first island reaches every
     * island. GetChain reads shadowField, which is only as current as the last CheckForErrors.
     */
    public boolean isPlayerWon() {
        int islands = 0;
        for (int x = 0; x < FIELDSIZEX; x++) {
            for (int y = 0; y < FIELDSIZEY; y++) {
                int value = posibilities[x * FIELDSIZEY + y] & 0x0F;
                if (value == 0) {
                    continue;
                }
                islands++;
                if (getBridgesFromIsland(x, y) != value) {
                    return false;
                }
            }
        }

        for (int[] vert : lines) {
            int vx1 = vert[0];
            int vy1 = vert[1];
            int vx2 = vert[2];
            int vy2 = vert[3];

            if (vx1 != vx2) {
                continue;
            }
            // No horizontal test is needed here: for a vertical partner minX equals maxX, so the
            // strict range test on x rejects it.
            for (int[] hor : lines) {
                int hx1 = hor[0];
                int hy1 = hor[1];
                int hx2 = hor[2];
                int hy2 = hor[3];

                int minX = Math.Min(hx1, hx2);
                int maxX = Math.Max(hx1, hx2);
                if (!(vx1 > minX && vx1 < maxX)) {
                    continue;
                }

                int minY = Math.Min(vy1, vy2);
                int maxY = Math.Max(vy1, vy2);
                if (!(hy1 > minY && hy1 < maxY)) {
                    continue;
                }

                return false;
            }
        }

        // Compares with the local islands count rather than TotalIslands; both count the cells
        // with a nonzero clue.
        int initX = -1;
        int initY = -1;
        for (int x = 0; x < FIELDSIZEX && initX == -1; x++) {
            for (int y = 0; y < FIELDSIZEY; y++) {
                if ((posibilities[x * FIELDSIZEY + y] & 0x0F) != 0) {
                    initX = x;
                    initY = y;
                    break;
                }
            }
        }
        HashSet<Integer> processedIslands = GetChain(initX, initY);
        if (islands != processedIslands.size()) {
            return false;
        }

        return true;
    }

    /**
     * Walks bridges outward from a start cell and returns the index of every island reached, the
     * start included. processedIslands is the frontier and gotIslands the visited set; each pass
     * takes a snapshot of the frontier, adds newly reached bridged neighbours to both sets and
     * drops handled cells, and the walk ends when the frontier is empty.
     */
    public HashSet<Integer> GetChain(int startX, int startY) {
        HashSet<Integer> gotIslands = new HashSet<Integer>();
        HashSet<Integer> processedIslands = new HashSet<Integer>();

        gotIslands.add(startX * FIELDSIZEY + startY);
        processedIslands.add(startX * FIELDSIZEY + startY);

        while (processedIslands.size() > 0) {
            for (int proc_key : processedIslands.ToArray(Integer.class)) {
                int x = proc_key / FIELDSIZEY;
                int y = proc_key % FIELDSIZEY;

                for (Neighbour p : this.getPossibleNeighbours(x, y)) {
                    // A neighbour counts only when at least one bridge joins the two cells.
                    if (getBridgesFromIslandToIsland(x, y, p.x, p.y) == 0) {
                        continue;
                    }
                    int key = p.x * FIELDSIZEY + p.y;
                    if (gotIslands.contains(key)) {
                        continue;
                    }

                    processedIslands.add(key);
                    gotIslands.add(key);
                }
                processedIslands.Remove(proc_key);
            }
        }

        return gotIslands;
    }

    /**
     * Finds, in each of the four directions, the nearest island a bridge from (x, y) could reach,
     * so at most four come back. A horizontal scan stops at a cell crossed by a vertical bridge
     * (0x20) and a vertical scan at one crossed by a horizontal bridge (0x10). Each neighbour
     * carries whether that island's total equals its clue.
     */
    private List<Neighbour> getPossibleNeighbours(int x, int y) {
        List<Neighbour> res = new List<Neighbour>();

        for (int xleft = x - 1; xleft >= 0; xleft--) {
            int shadow = shadowField[xleft * FIELDSIZEY + y];
            int value = shadow & 0x0F;
            if (value != 0) {
                res.Add(new Neighbour(xleft, y, (getBridgesFromIsland(xleft, y)) == value));
                break;
            }
            if ((shadow & 0x00000020) != 0) {
                break;
            }
        }

        for (int xright = x + 1; xright < FIELDSIZEX; xright++) {
            int shadow = shadowField[xright * FIELDSIZEY + y];
            int value = shadow & 0x0F;
            if (value != 0) {
                res.Add(new Neighbour(xright, y, (getBridgesFromIsland(xright, y)) == value));
                break;
            }
            if ((shadow & 0x00000020) != 0) {
                break;
            }
        }

        for (int yup = y - 1; yup >= 0; yup--) {
            int shadow = shadowField[x * FIELDSIZEY + yup];
            int value = shadow & 0x0F;
            if (value != 0) {
                res.Add(new Neighbour(x, yup, (getBridgesFromIsland(x, yup)) == value));
                break;
            }
            if ((shadow & 0x00000010) != 0) {
                break;
            }
        }

        for (int ydown = y + 1; ydown < FIELDSIZEY; ydown++) {
            int shadow = shadowField[x * FIELDSIZEY + ydown];
            int value = shadow & 0x0F;
            if (value != 0) {
                res.Add(new Neighbour(x, ydown, (getBridgesFromIsland(x, ydown)) == value));
                break;
            }
            if ((shadow & 0x00000010) != 0) {
                break;
            }
        }

        return res;
    }

    /**
     * True only for 0 <= X < FIELDSIZEX and 0 <= Y < FIELDSIZEY.
     */
    public boolean XYValid(int X, int Y) {
        if (X < 0) {
            return false;
        }
        if (Y < 0) {
            return false;
        }
        if (X >= FIELDSIZEX) {
            return false;
        }
        if (Y >= FIELDSIZEY) {
            return false;
        }
        return true;
    }

    /**
     * True when every island has at least one bridge, whatever its clue, so an island with clue 3
     * and one bridge already passes. It gates the AtTheEnd display, the WrongBridgesCount rating
     * and the loop check.
     */
    public boolean isAllFilled() {
        for (int x = 0; x < FIELDSIZEX; x++) {
            for (int y = 0; y < FIELDSIZEY; y++) {
                int value = posibilities[x * FIELDSIZEY + y] & 0x0F;

                if (value == 0) {
                    continue;
                }
                if (getBridgesFromIsland(x, y) == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Back closes the first visible notice in this fixed order and stops there; only when none is
     * open does the base screen handle it.
     */
    public void onBackPressed() {
        if (selectIslandsFirstNotification != null) {
            if (selectIslandsFirstNotification.isVisible()) {
                selectIslandsFirstNotification.setVisibility(false);
                return;
            }
        }

        if (selectIslandsForDeletionFirstNotification != null) {
            if (selectIslandsForDeletionFirstNotification.isVisible()) {
                selectIslandsForDeletionFirstNotification.setVisibility(false);
                return;
            }
        }

        if (noIslandsForDeleteFirstNotification != null) {
            if (noIslandsForDeleteFirstNotification.isVisible()) {
                noIslandsForDeleteFirstNotification.setVisibility(false);
                return;
            }
        }

        if (horOrVertBridgesOnlyNotification != null) {
            if (horOrVertBridgesOnlyNotification.isVisible()) {
                horOrVertBridgesOnlyNotification.setVisibility(false);
                return;
            }
        }

        if (unableToBuildObstructionNotification != null) {
            if (unableToBuildObstructionNotification.isVisible()) {
                unableToBuildObstructionNotification.setVisibility(false);
                return;
            }
        }

        if (rulesViolationNotification != null) {
            if (rulesViolationNotification.isVisible()) {
                rulesViolationNotification.setVisibility(false);
                return;
            }
        }

        if (firstGreenIslandNotification != null) {
            if (firstGreenIslandNotification.isVisible()) {
                firstGreenIslandNotification.setVisibility(false);
                return;
            }
        }

        if (hashiNoErrorsDialog != null) {
            if (hashiNoErrorsDialog.isVisible()) {
                hashiNoErrorsDialog.setVisibility(false);
                return;
            }
        }

        if (hashiHintUnableToAddBridgeDialog != null) {
            if (hashiHintUnableToAddBridgeDialog.isVisible()) {
                hashiHintUnableToAddBridgeDialog.setVisibility(false);
                return;
            }
        }

        super.onBackPressed();
    }

    /**
     * Maps '1' to '9' onto 1 to 9 and 'A' to 'F' onto 10 to 15; any other character, '0' and
     * lower-case letters included, yields 0.
     */
    public static int fromHex(char value) {
        int intValue = 0;
        switch (value) {
            case '1':
                intValue = 1;
                break;
            case '2':
                intValue = 2;
                break;
            case '3':
                intValue = 3;
                break;
            case '4':
                intValue = 4;
                break;
            case '5':
                intValue = 5;
                break;
            case '6':
                intValue = 6;
                break;
            case '7':
                intValue = 7;
                break;
            case '8':
                intValue = 8;
                break;
            case '9':
                intValue = 9;
                break;
            case 'A':
                intValue = 10;
                break;
            case 'B':
                intValue = 11;
                break;
            case 'C':
                intValue = 12;
                break;
            case 'D':
                intValue = 13;
                break;
            case 'E':
                intValue = 14;
                break;
            case 'F':
                intValue = 15;
                break;
        }
        return intValue;
    }

    /**
     * Left empty; both hint methods still call it.
     */
    @Override
    public void UpdateButtonsStatus() {
        // NOTHING
    }

    /**
     * Picks at random one solution bridge the player lacks and starts its animation. A solution
     * record is dropped when a user record joins the same pair, in either orientation, with at
     * least its count. A pair the player has at 1 where the solution has 2 stays in the list, and
     * the timer then adds one bridge. hintsUsed rises even when nothing is left and the
     * unable-to-add notice shows.
     */
    @Override
    public void RewardHint_ShowRightNumber() {
        if (AndroidUtils.IsNullOrEmpty(this.solutionString)) {
            return;
        }
        List<int[]> solutionLines = new List<int[]>();
        for (int i = 0; i < this.solutionString.length(); i += 5) {
            int X1 = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 0));
            int Y1 = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 1));
            int X2 = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 2));
            int Y2 = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 3));
            int count = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 4));

            solutionLines.Add(new int[] { X1, Y1, X2, Y2, count });
        }
        // Loops over a fixed array copy because matching records are removed from solutionLines
        // inside the loop.
        int[][] solutionLines2 = solutionLines.ToArray(int[].class);

        for (int[] line2 : solutionLines2) {
            for (int i = 0; i < lines.size(); i++) {
                int[] line1 = lines.get(i);
                boolean lineEquals = line1[0] == line2[0] && line1[1] == line2[1] && line1[2] == line2[2] && line1[3] == line2[3] && line1[4] >= line2[4];
                lineEquals = lineEquals || (line1[0] == line2[2] && line1[1] == line2[3] && line1[2] == line2[0] && line1[3] == line2[1] && line1[4] >= line2[4]);

                if (lineEquals) {
                    solutionLines.Remove(line2);
                }
            }
        }
        hintsUsed++;
        if (solutionLines.size() == 0) {
            hashiHintUnableToAddBridgeDialog.setVisibility(true);
            return;
        }
        Random rnd = new Random();
        int[] newBridge = solutionLines.get(rnd.Next(solutionLines.size()));
        hintedNewBridgeFromX = newBridge[0];
        hintedNewBridgeFromY = newBridge[1];
        hintedNewBridgeToX = newBridge[2];
        hintedNewBridgeToY = newBridge[3];

        // Recorded so the timer adds the bridge only while the pair still has this count.
        hintedNewBridgeExistedBridges = getBridgesFromIslandToIsland(hintedNewBridgeFromX, hintedNewBridgeFromY, hintedNewBridgeToX, hintedNewBridgeToY);

        // Clears any highlight and any wrong-bridge hint; -1 fails the timer's test for a value
        // above 0, so the highlight stays idle until the animation ends and sets 0xFF.
        hintedHightlightTimer = -1;
        hintedWrongFromX = -1;
        hintedWrongFromY = -1;
        hintedWrongToX = -1;
        hintedWrongToY = -1;
        hintedWrongUserBridges = 0;

        // Step 0 starts the right-bridge animation; the timer adds the bridge once the step passes
        // 200.
        hintAnimationStep = 0;

        UpdateButtonsStatus();

        invalidate();
    }

    /**
     * Picks at random one user record that no solution record allows, meaning no solution record
     * joins the same pair in either orientation with a count at least the user's. Two user bridges
     * where the solution has one count as wrong; one where it has two does not. hintsUsed rises
     * either way, the no-errors dialog shows when nothing is wrong, and the right-bridge hint
     * fields are left as they are.
     */
    @Override
    public void RewardHint_WrongNumber() {
        if (AndroidUtils.IsNullOrEmpty(this.solutionString)) {
            return;
        }

        List<int[]> solutionLines = new List<int[]>();
        for (int i = 0; i < this.solutionString.length(); i += 5) {
            int X1 = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 0));
            int Y1 = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 1));
            int X2 = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 2));
            int Y2 = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 3));
            int count = Helpers.hexTable.indexOf(this.solutionString.charAt(i + 4));

            solutionLines.Add(new int[] { X1, Y1, X2, Y2, count });
        }

        List<int[]> notIncludedLines = new List<int[]>();
        for (int[] line2 : lines) {
            boolean lineEquals = false;
            for (int[] line1 : solutionLines) {
                lineEquals = lineEquals || (line1[0] == line2[0] && line1[1] == line2[1] && line1[2] == line2[2] && line1[3] == line2[3] && line2[4] <= line1[4]);
                lineEquals = lineEquals || (line1[0] == line2[2] && line1[1] == line2[3] && line1[2] == line2[0] && line1[3] == line2[1] && line2[4] <= line1[4]);
            }
            if (!lineEquals) {
                notIncludedLines.Add(line2);
            }
        }

        hintsUsed++;

        if (notIncludedLines.size() == 0) {
            hashiNoErrorsDialog.setVisibility(true);
            return;
        }

        Random rnd = new Random();
        int[] wrongLine = notIncludedLines.get(rnd.Next(notIncludedLines.size()));
        // A value other than -1 here starts the timer's blink cycle for this record.
        hintedWrongFromX = wrongLine[0];
        hintedWrongFromY = wrongLine[1];
        hintedWrongToX = wrongLine[2];
        hintedWrongToY = wrongLine[3];
        hintedWrongUserBridges = wrongLine[4];

        UpdateButtonsStatus();

        invalidate();
    }

}
