// Stand-in for the Google Mobile Ads SDK interface OnInitializationCompleteListener (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
