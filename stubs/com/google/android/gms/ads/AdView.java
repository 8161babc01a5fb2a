// Stand-in for the Google Mobile Ads SDK class AdView (the SDK is not served by Maven Central): called members only.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Measures to the ad size in dp and, once loaded, draws a light-grey box with a dark-grey
 * border in place of the banner.
 */
public class AdView extends View {
    private final Paint paint = new Paint();
    private AdSize adSize = AdSize.BANNER;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    /**
     * The unit id is ignored here, while the SDK view needs it to fetch an ad.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * No ad is fetched and no load can fail: the next main-thread pass only marks the view loaded
     * and redraws it.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            invalidate();
        });
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!loaded)
            return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFF555555);
        canvas.drawRect(0, 0, getWidth() - 1, getHeight() - 1, paint);
    }
}
