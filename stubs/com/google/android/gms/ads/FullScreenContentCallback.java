// Stand-in for the Google Mobile Ads SDK class FullScreenContentCallback (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads;

public class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
