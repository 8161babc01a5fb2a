/*
 * Wraps the User Messaging Platform consent state behind one process-wide instance. getInstance
 * builds it from the first context it is given and returns that same object from then on.
 * gatherConsent refreshes the consent information and, only if that refresh succeeds, loads and
 * shows the form when the SDK says one is required, calling the listener once either way.
 * canRequestAds and isPrivacyOptionsRequired read whatever ConsentInformation holds at call time.
 * adsBlockedByConsent reads the TCF purpose string straight from the default shared preferences
 * instead.
 */
package com.pelvavik.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Gathers the user's ad consent through the UMP SDK and tells whether ads may be requested.
 * One instance is shared by the whole app.
 */
public class GoogleMobileAdsConsentManager {

    /**
     * Created lazily by getInstance and kept for the life of the process, together with the
     * ConsentInformation from the first context.
     */
    private static GoogleMobileAdsConsentManager instance;
    private final ConsentInformation consentInformation;

    /**
     * The error is null when consent was gathered without a problem.
     */
    public interface OnConsentGatheringCompleteListener {
        void consentGatheringComplete(FormError error);
    }

    private GoogleMobileAdsConsentManager(Context context) {
        consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Synchronized so two threads calling at once cannot each build an instance; the context is
     * only used on the first call.
     */
    public static synchronized GoogleMobileAdsConsentManager getInstance(Context context) {
        if (instance == null)
            instance = new GoogleMobileAdsConsentManager(context);
        return instance;
    }

    /**
     * Updates the consent info, then shows the consent form if one is required. The listener
     * gets the error of whichever step failed.
     */
    public void gatherConsent(Activity activity, OnConsentGatheringCompleteListener listener) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // The success lambda runs only after a successful info update; if the update fails, the
        // form step is skipped and the listener gets that error instead.
        consentInformation.requestConsentInfoUpdate(activity, params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                        listener::consentGatheringComplete),
                listener::consentGatheringComplete);
    }

    public boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    public boolean isPrivacyOptionsRequired() {
        // Only REQUIRED counts, so both NOT_REQUIRED and UNKNOWN give false.
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public void showPrivacyOptionsForm(Activity activity,
                                       ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }

    /**
     * True when the stored IAB TCF purpose consents deny purpose 1 (store and access
     * information on the device), which no ad can be served without.
     */
    public boolean adsBlockedByConsent(Context context) {
        // The default preferences file is the package name plus _preferences. Each character of
        // the TCF purpose string is one purpose, with the first being purpose 1, so a string
        // starting "0111" gives true and one starting "1011" gives false. A missing key returns
        // false.
        String purposeConsents = context.getSharedPreferences(
                context.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getString("IABTCF_PurposeConsents", "");
        return purposeConsents.startsWith("0");
    }
}
