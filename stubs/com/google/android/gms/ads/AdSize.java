// Stand-in for the Google Mobile Ads SDK class AdSize (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
