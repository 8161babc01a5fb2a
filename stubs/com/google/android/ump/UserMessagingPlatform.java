// Stand-in for the Google UMP SDK class UserMessagingPlatform (the SDK is not served by Maven Central): called members only.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The info update always succeeds, ads may always be requested and every form is dismissed at
 * once without error. Privacy options are not required unless a test says so.
 */
public class UserMessagingPlatform {
    private static boolean privacyOptionsRequired = false;

    private static final ConsentInformation consentInformation = new ConsentInformation() {
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener onSuccess,
                                             OnConsentInfoUpdateFailureListener onFailure) {
            // The parameters are ignored and onFailure is never called, while the SDK can fail the
            // update.
            post(onSuccess::onConsentInfoUpdateSuccess);
        }

        @Override
        public boolean canRequestAds() {
            return true;
        }

        @Override
        public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return privacyOptionsRequired ? PrivacyOptionsRequirementStatus.REQUIRED
                    : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
        }
    };

    /** Test hook: whether privacy options are reported as required. */
    public static void setPrivacyOptionsRequired(boolean required) {
        privacyOptionsRequired = required;
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        // No form is ever shown, even when consent is needed; the listener gets a null error on
        // the next main-thread pass.
        post(() -> listener.onConsentFormDismissed(null));
    }

    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        post(() -> listener.onConsentFormDismissed(null));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
