// Stand-in for the Google Mobile Ads SDK class AdListener (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
