// Stand-in for the Google Mobile Ads SDK class AdMobAdapter (the SDK is not served by Maven Central): called members only.
package com.google.ads.mediation.admob;

/**
 * The class has no members here, unlike the SDK's mediation adapter class.
 */
public class AdMobAdapter {
}
