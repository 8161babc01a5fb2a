// Stand-in for the Google Mobile Ads SDK interface InitializationStatus (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
