// Stand-in for the Google Mobile Ads SDK class LoadAdError (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
