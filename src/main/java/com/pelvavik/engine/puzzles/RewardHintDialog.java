/*
 * Puts a rewarded ad in front of every hint. giveHint either goes straight to showAd or, while
 * MainActivity is still loading the ad, polls every 200 ms under a busy indicator until loading
 * ends. showAd then hands the hint to MainActivity as the ad's reward callback and plays the ad,
 * or opens the not-ready note when nothing loaded. A separate 500 ms timer, started in the
 * constructor, maps MainActivity's ad state onto the header hint button and stops itself once the
 * game is no longer the shown screen. All ad state is read from MainActivity under AD_UNIT_ID;
 * this class keeps none of its own.
 */
package com.pelvavik.engine.puzzles;

import CS.System.ActionVoid;

import com.pelvavik.MainActivity;
import com.pelvavik.engine.AppResources;
import com.pelvavik.engine.LoadAdError;
import com.pelvavik.engine.MessageBox2;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.Timer;
import com.pelvavik.engine.iHost;
import com.pelvavik.hashi.R;

/**
 * The free edition's hint dialog: the chosen hint is given only after the user has watched a
 * rewarded ad; without a loaded ad a note says it is not ready. While the game is shown, the
 * header's hint button tells whether an ad is loading, failed or ready.
 */
public class RewardHintDialog extends HintDialog {
	/** The rewarded-ad unit MainActivity loads; MainActivity ignores the id anyway. */
	private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	/**
	 * Created hidden and added to the game's top container; its own click only hides it again,
	 * with no new try at the ad.
	 */
	private final MessageBox2 adNotReadyNote;
	/**
	 * adStateTimer runs for the dialog's whole life, while loadWaitTimer only runs during a
	 * giveHint that found the ad still loading.
	 */
	private final Timer adStateTimer = new Timer(), loadWaitTimer = new Timer();

	public RewardHintDialog(PuzzleGameScreen game, PuzzleGameHeader header, iHost host, int portraitWidth,
			int portraitHeight, int landscapeWidth, int landscapeHeight, String text, String option1, String option2) {
		super(game, header, host, portraitWidth, portraitHeight, landscapeWidth, landscapeHeight, text, option1, option2);
		// Sized 420 by 220 units in both orientations.
		adNotReadyNote = new MessageBox2(AppResources.getString(Strings.reward_hint_ad_not_ready),
				AppResources.getString(Strings.reward_hint_no_errors_found_ok), portraitWidth, portraitHeight,
				landscapeWidth, landscapeHeight, 420, 220, 420, 220);
		adNotReadyNote.setLeft(0);
		adNotReadyNote.setTop(0);
		adNotReadyNote.setRight(0);
		adNotReadyNote.setBottom(0);
		adNotReadyNote.setVisibility(false);
		adNotReadyNote.setOnClick(() -> adNotReadyNote.setVisibility(false));
		game.containerT.AddChild(adNotReadyNote);

		// Sets the button before the first tick, so it shows the right state at once rather than
		// 500 ms later.
		updateHintButton();
		// Runs until the game leaves the screen; redraws only when the state changes.
		adStateTimer.Start(500, () -> {
			// A missing screen view or another shown screen ends the polling for good; nothing
			// here starts it again.
			ScreenView view = host.getActivity().findViewById(R.id.screenView);
			if (view == null || view.getScreen() != game)
				adStateTimer.Stop();
			else if (updateHintButton())
				game.invalidate();
		});
	}

	/** Shows the ad, after waiting under the busy indicator while it loads; the hint comes with its reward. */
	@Override
	protected void giveHint(ActionVoid hint) {
		MainActivity activity = host.getActivity();
		// With no load in progress, showAd can decide at once, since the ad has either loaded or
		// failed.
		if (!activity.isRewardAdLoading(AD_UNIT_ID)) {
			showAd(hint);
			return;
		}
		activity.ShowBusyIndicator(AppResources.getString(Strings.busy_loading));
		// Polls until loading ends, whether it succeeded or failed; the busy indicator is hidden
		// before showAd, which may open the note.
		loadWaitTimer.Start(200, () -> {
			if (activity.isRewardAdLoading(AD_UNIT_ID))
				return;
			loadWaitTimer.Stop();
			activity.HideBusyIndicator();
			showAd(hint);
		});
	}

	private void showAd(ActionVoid hint) {
		MainActivity activity = host.getActivity();
		if (activity.isRewardAdLoaded(AD_UNIT_ID)) {
			// The hint is registered before the ad plays, so the reward callback is in place when
			// the ad reports it.
			activity.addRewardAdCallback(AD_UNIT_ID, hint);
			activity.showVideoAd(AD_UNIT_ID);
		} else
			adNotReadyNote.setVisibility(true);
	}

	/** Sets the hint button from the ad state; true when it changed. */
	private boolean updateHintButton() {
		MainActivity activity = host.getActivity();
		// Loading wins over everything; not loaded with a recorded error gives Disabled; every
		// other case, including not loaded with NoErrors, gives Normal. For example, a failed load
		// shows Disabled until the next reload starts, then Loading, then Normal once it is
		// loaded.
		PuzzleGameHeaderHintButton.State state = activity.isRewardAdLoading(AD_UNIT_ID) ? PuzzleGameHeaderHintButton.State.Loading
				: !activity.isRewardAdLoaded(AD_UNIT_ID) && activity.getLastRewardAdErrorCode(AD_UNIT_ID) != LoadAdError.NoErrors
						? PuzzleGameHeaderHintButton.State.Disabled : PuzzleGameHeaderHintButton.State.Normal;
		// Returning false when nothing changed lets the timer skip game.invalidate on most ticks.
		if (state == header.hintButton.getState())
			return false;
		header.hintButton.setState(state);
		return true;
	}
}
