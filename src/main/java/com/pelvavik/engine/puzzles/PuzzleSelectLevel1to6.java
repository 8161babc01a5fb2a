/*
 * Builds the difficulty menu: six difficulty buttons and a bonus button sit in one panel whose
 * size and button positions differ by orientation. Each difficulty button stores its index under
 * "currentDiffIdx", which the levels screen reads. The constructor also counts run days by
 * comparing the local calendar day of the stored last-run time with today's. onLoad asks
 * PuzzleHelpers whether an offered bonus level is still untaken and passes that to the bonus
 * button.
 */
package com.pelvavik.engine.puzzles;

import CS.System.DateTime;

import com.pelvavik.engine.Button;
import com.pelvavik.engine.Component;
import com.pelvavik.engine.JsonConverter;
import com.pelvavik.engine.iHost;
import com.pelvavik.engine.iScreenView;

import java.time.Instant;
import java.time.ZoneId;

/**
 * The six difficulties, in order, and the bonus levels button under them. A difficulty stores
 * its index under "currentDiffIdx" and opens the levels screen. Opening the screen on a new
 * calendar day counts one more run day.
 */
public class PuzzleSelectLevel1to6 extends PuzzleMenuScreen {
	private final BonusLevelsMenuButtonBase bonusButton;
	private final String appName;
	private final Component buttons = new Component();

	public PuzzleSelectLevel1to6(iScreenView screenView, iHost host, Class<?> levelsScreen, Class<?> bonusLevelsScreen,
			Object unused1, Object unused2, Button diff1, Button diff2, Button diff3, Button diff4, Button diff5,
			Button diff6, BonusLevelsMenuButtonBase bonusButton, PuzzleGameHeader header, String lastRunKey,
			String runDaysCounterKey, String appName, PuzzleGameID gameID, boolean isPaidApp, ThemeBase theme) {
		super(screenView, host, header);
		this.bonusButton = bonusButton;
		this.appName = appName;

		// Portrait: one column; landscape: two columns of three, read row by row. The buttons'
		// panel is centred across the screen.
		buttons.setSize(300, 530, 620, 320);
		buttons.setTop(HEADER_HEIGHT + 40);
		containerT.AddChild(buttons);
		Button[] diffs = { diff1, diff2, diff3, diff4, diff5, diff6 };
		for (int i = 0; i < diffs.length; i++) {
			// A per-iteration copy of i, so each button's lambda stores its own index.
			final int diffIdx = i;
			// Portrait rows are 75 apart; landscape uses two columns 330 apart with rows 80 apart,
			// so indexes 4 and 5 sit at landscape (0, 160) and (330, 160).
			place(diffs[i], 0, i * 75, i % 2 * 330, i / 2 * 80);
			diffs[i].setOnClick(() -> {
				host.localStorage_setIntItem("currentDiffIdx", diffIdx);
				screenView.OpenScreen(levelsScreen);
			});
		}
		// 20 below the last row; the landscape left of 165 centres the 290-wide button in the
		// 620-wide panel, since (620 - 290) / 2 = 165.
		place(bonusButton, 0, 6 * 75 + 20, 165, 3 * 80 + 20);
		bonusButton.setOnClick(() -> screenView.OpenScreen(bonusLevelsScreen));

		countRunDay(lastRunKey, runDaysCounterKey);
	}

	private void place(Button b, int portraitLeft, int portraitTop, int landscapeLeft, int landscapeTop) {
		b.setSize(300, 60, 290, 60);
		b.setLeft(portraitLeft, landscapeLeft);
		b.setTop(portraitTop, landscapeTop);
		buttons.AddChild(b);
	}

	private void countRunDay(String lastRunKey, String runDaysCounterKey) {
		long now = DateTime.UtcNow().millis;
		String lastRun = host.localStorage_getItem(lastRunKey);
		// A first run with nothing stored counts, as does any local day later than the stored one;
		// two openings on one day add one, and a clock set back adds none.
		if (lastRun == null || day(JsonConverter.FromString(Long.class, lastRun)) < day(now))
			host.localStorage_setIntItem(runDaysCounterKey, host.localStorage_getIntItem(runDaysCounterKey) + 1);
		// Stored on every opening, so the next comparison is against this one.
		host.localStorage_setItem(lastRunKey, JsonConverter.ToString(now));
	}

	/** The local calendar day of a time. */
	private static long day(long millis) {
		// Uses the device's current zone, so a day ends at local midnight.
		return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate().toEpochDay();
	}

	@Override
	public void onLoad() {
		// Read on each showing, so it reflects bonus levels taken or offered since the constructor
		// ran.
		bonusButton.setBonusAvailability(PuzzleHelpers.IsBonusAvailable(host, appName));
	}
}
