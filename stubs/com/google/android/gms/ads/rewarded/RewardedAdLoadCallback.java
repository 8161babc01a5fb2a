// Stand-in for the Google Mobile Ads SDK class RewardedAdLoadCallback (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

public class RewardedAdLoadCallback {
    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
