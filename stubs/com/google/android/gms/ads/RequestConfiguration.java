// Stand-in for the Google Mobile Ads SDK class RequestConfiguration (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
