// Stand-in for the Google UMP SDK class ConsentRequestParameters (the SDK is not served by Maven Central): called members only.
package com.google.android.ump;

public class ConsentRequestParameters {
    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
