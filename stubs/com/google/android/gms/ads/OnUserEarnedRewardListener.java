// Stand-in for the Google Mobile Ads SDK interface OnUserEarnedRewardListener (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
