/*
 * Hosts one standard-size banner AdView, centred in a FrameLayout and built in the constructor
 * used for XML inflation. loadAd, resume, pause and destroy pass straight through to the AdView,
 * so the owner drives the loading and the lifecycle.
 */
package com.pelvavik.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The banner strip below the game screen: one centred Google banner AdView. MainActivity starts
 * the load and forwards resume, pause and destroy.
 */
public class AdViewEx extends FrameLayout {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    private final AdView adView;

    public AdViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The AdView is made in code rather than XML, so its size and unit id have to be set here;
        // the SDK needs both before loadAd.
        adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        // WRAP_CONTENT with CENTER gravity keeps the banner at its own size and centres it in a
        // wider or taller strip.
        addView(adView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void loadAd() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void resume() {
        adView.resume();
    }

    public void pause() {
        adView.pause();
    }

    public void destroy() {
        adView.destroy();
    }
}
