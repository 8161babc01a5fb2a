// Stand-in for the Google Mobile Ads SDK interface RewardItem (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
