// Stand-in for the Google UMP SDK interface ConsentForm (the SDK is not served by Maven Central): called members only.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
