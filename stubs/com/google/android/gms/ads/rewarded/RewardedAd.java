// Stand-in for the Google Mobile Ads SDK class RewardedAd (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Every load succeeds unless a test armed a failure with failNextLoad. A shown ad earns its
 * reward and is dismissed, unless a test armed another order with nextShow.
 */
public class RewardedAd {
    /** Number of load calls so far, for tests. */
    public static int loadCount = 0;
    private static int nextLoadErrorCode = -1;
    private static boolean nextShowEarns = true, nextShowRewardsAfterDismiss = false;

    private FullScreenContentCallback fullScreenContentCallback;

    /** Test hook: the next load fails once with this error code. */
    public static void failNextLoad(int errorCode) {
        nextLoadErrorCode = errorCode;
    }

    /** Test hook: the next shown ad earns its reward or is closed before it, and the reward comes before or after the dismiss. */
    public static void nextShow(boolean earns, boolean rewardAfterDismiss) {
        nextShowEarns = earns;
        nextShowRewardsAfterDismiss = rewardAfterDismiss;
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        loadCount++;
        // The armed code is read and cleared at call time, so one failNextLoad fails exactly one
        // load.
        final int errorCode = nextLoadErrorCode;
        nextLoadErrorCode = -1;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (errorCode >= 0)
                loadCallback.onAdFailedToLoad(new LoadAdError(errorCode, "Stand-in load failure", "stand-in"));
            else
                loadCallback.onAdLoaded(new RewardedAd());
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        final boolean earns = nextShowEarns, rewardAfterDismiss = nextShowRewardsAfterDismiss;
        // The hooks reset here, so an armed order applies to one show only.
        nextShow(true, false);
        new Handler(Looper.getMainLooper()).post(() -> {
            // The callback is read when the task runs, so one set just after show still gets the
            // events.
            FullScreenContentCallback callback = fullScreenContentCallback;
            if (callback != null)
                callback.onAdShowedFullScreenContent();
            if (earns && !rewardAfterDismiss)
                listener.onUserEarnedReward(new RewardItem() {});
            if (callback != null)
                callback.onAdDismissedFullScreenContent();
            if (earns && rewardAfterDismiss)
                listener.onUserEarnedReward(new RewardItem() {});
        });
    }
}
