/*
 * Checks how MainActivity loads ads. After consent, the banner shows and one rewarded ad loads;
 * after a failed load, the wait before the next try depends on the error code and on consent. Each
 * failure case makes RewardedAd fail its next load with an AdRequest code, starts the app through
 * Driver, and advances the main looper's clock across the countdown. The tests then read the
 * activity's fields for the last error, the unit index and the seconds left.
 */
package com.pelvavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.pelvavik.engine.LoadAdError;
import com.pelvavik.hashi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdsTest extends WithServer {
	/** Starts the app with its first rewarded load failing with this code; returns after the failure. */
	private Driver startWithFailedLoad(int errorCode) {
		RewardedAd.failNextLoad(errorCode);
		Driver d = new Driver();
		// 1.1 s of looper time is enough for the first load to finish, here as a failure.
		d.wait(1100);
		assertFalse(d.activity.isRewardAdLoaded);
		return d;
	}

	/** Lets the countdown run out; the ad then loads again. */
	private void assertReloads(Driver d, int seconds) {
		int loads = RewardedAd.loadCount;
		d.wait(seconds * 1000);
		// No new load happens during the whole countdown, then exactly one within the next second:
		// for 60, none by 60 s and one by 61 s.
		assertEquals(loads, RewardedAd.loadCount);
		d.wait(1000);
		assertEquals(loads + 1, RewardedAd.loadCount);
		assertTrue(d.activity.isRewardAdLoaded);
		assertEquals(LoadAdError.NoErrors, d.activity.lastAdError);
	}

	@Test
	public void consentAllowsAdsSoTheBannerAndARewardedAdLoad() {
		int loads = RewardedAd.loadCount;
		Driver d = new Driver();
		assertTrue(d.activity.isConsentProcessed);
		// After 1.1 s the ads SDK is initialised and the first rewarded ad has loaded, with
		// exactly one load more than before the start.
		d.wait(1100);
		assertTrue(d.activity.admobInitialized);
		assertTrue(d.activity.isRewardAdLoaded);
		assertEquals(loads + 1, RewardedAd.loadCount);
		View banner = d.activity.findViewById(R.id.adView3);
		Bitmap shot = shot(d, "ads_banner");
		// Samples the window drawing at the banner's centre, so the check covers the banner where
		// it sits on screen.
		assertEquals(0xFFDDDDDD, shot.getPixel(shot.getWidth() / 2, (int) banner.getY() + banner.getHeight() / 2));
	}

	@Test
	public void noFillWaitsAMinuteThenLoadsFromTheFirstUnit() {
		Driver d = startWithFailedLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals(LoadAdError.NoAvailableAds, d.activity.lastAdError);
		// No fill moves to unit index 1 and waits 60 s; the reload then starts again from index 0.
		assertEquals(1, d.activity.currentRewardedAdUnitIdx);
		assertEquals(60, d.activity.reloadInSeconds);
		assertReloads(d, 60);
		assertEquals(0, d.activity.currentRewardedAdUnitIdx);
	}

	@Test
	public void noFillWhileConsentBlocksAdsWaitsTenMinutes() {
		// Writes the IAB TCF purpose-consent string into the default preferences before the Driver
		// starts, with the first purpose refused; a no-fill then waits 600 s instead of 60.
		RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName() + "_preferences",
				Context.MODE_PRIVATE).edit().putString("IABTCF_PurposeConsents", "0111").commit();
		Driver d = startWithFailedLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertEquals(600, d.activity.reloadInSeconds);
		assertReloads(d, 600);
	}

	@Test
	public void networkErrorsRetryAfterFiveThenThirtySeconds() {
		Driver d = startWithFailedLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertEquals(LoadAdError.NetworkError, d.activity.lastAdError);
		assertEquals(5, d.activity.reloadInSeconds);
		// A second network failure lengthens the wait from 5 to 30 s; the 6 s wait covers the
		// first 5 s countdown.
		RewardedAd.failNextLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		d.wait(6000);
		assertEquals(LoadAdError.NetworkError, d.activity.lastAdError);
		assertEquals(30, d.activity.reloadInSeconds);
		assertReloads(d, 30);
	}

	@Test
	public void internalErrorWaitsAMinuteAtTheFirstUnit() {
		Driver d = startWithFailedLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
		// An internal error is reported as NetworkError, yet it stays at unit 0 and waits 60 s,
		// unlike the 5 s after a real network error.
		assertEquals(LoadAdError.NetworkError, d.activity.lastAdError);
		assertEquals(0, d.activity.currentRewardedAdUnitIdx);
		assertEquals(60, d.activity.reloadInSeconds);
		assertReloads(d, 60);
	}

	@Test
	public void theBannerSplitterFollowsTheDarkTheme() {
		Driver d = new Driver();
		// Light theme gives a black splitter; after isDarkTheme is stored and a new Driver starts,
		// it is white.
		assertEquals(0xFF000000, splitterColor(d));
		d.host().localStorage_setBooleanItem("isDarkTheme", true);
		d = new Driver();
		assertEquals(0xFFFFFFFF, splitterColor(d));
		shot(d, "ads_dark_splitter");
	}

	private static int splitterColor(Driver d) {
		// The splitter is the contentFrame background, which must be a ColorDrawable for this
		// cast.
		return ((ColorDrawable) d.activity.findViewById(R.id.contentFrame).getBackground()).getColor();
	}

	/** Draws the whole window, banner included, and writes it to target/screens/name.png. */
	private static Bitmap shot(Driver d, String name) {
		View root = d.activity.getWindow().getDecorView();
		// The decor view covers the whole window, banner included, unlike Driver.draw, which draws
		// only the ScreenView.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// Creates target/screens if needed; any write error fails the test as an unchecked
		// exception.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return b;
	}
}
