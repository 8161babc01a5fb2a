/*
 * Hosts a game screen in an Activity and runs Google Mobile Ads around it. onCreate first checks a
 * digest of the package name, then builds the layout, loads a cached config and gathers consent.
 * It then starts a poller that loads the banner and rewarded ads once the SDK reports it is
 * initialized. Rewarded ads run as a retry loop: loadRewardedVideoAd reposts itself every second
 * and counts down reloadInSeconds. Its load, show and dismiss callbacks share mRewardedAd,
 * isRewardEarned and actualRewardAdCallback, so the callback registered for an id fires once,
 * after the reward is earned and the ad has closed.
 */
package com.pelvavik;

import CS.System.Action;
import CS.System.ActionVoid;
import CS.System.Collections.Generic.Dictionary;
import CS.System.Collections.Generic.List;
import CS.System.DateTime;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavik.admob.GoogleMobileAdsConsentManager;
import com.pelvavik.banners.AdViewEx;
import com.pelvavik.engine.AndroidApplication;
import com.pelvavik.engine.JsonConverter;
import com.pelvavik.engine.LoadAdError;
import com.pelvavik.engine.Log;
import com.pelvavik.engine.ScreenView;
import com.pelvavik.engine.Server;
import com.pelvavik.engine.iHost;
import com.pelvavik.hashi.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends Activity {

    /**
     * onActivityResult hands out account names only for results that carry this request code.
     */
    public static final int REQUEST_CODE_EMAIL = 1;

    /**
     * Static, so every instance shares it; createContent replaces it with the APP_CONFIG JSON
     * cached in the package-named preferences and falls back to defaults if that fails.
     */
    public static AppConfig config = new AppConfig();

    private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;

    /**
     * Ad unit ids that loadRewardedVideoAd tries in order, indexed by currentRewardedAdUnitIdx;
     * createContent fills it with one id.
     */
    List<String> rewardedAdUnits;
    /**
     * Per-id sections that hold reward callbacks; this is null until createContent runs, so
     * showVideoAd and addRewardAdCallback do nothing before then.
     */
    Dictionary<String, RewardedAdSection> rewardedAds;
    iHost host = null;
    /**
     * Next unit to try: a successful load, an internal error or a network error resets it to 0,
     * and a no-fill error advances it.
     */
    int currentRewardedAdUnitIdx = 0;
    /**
     * The loaded ad waiting to be shown; a failed load, a failed show or a dismiss clears it, and
     * showVideoAd's reward listener compares it with the ad it showed.
     */
    public RewardedAd mRewardedAd = null;
    public boolean isRewardAdLoaded = false;
    public boolean isRewardEarned = false;
    public boolean isRewardLoading = false;
    /**
     * Callback of the id last passed to showVideoAd; whichever handler invokes it nulls it, so it
     * fires at most once per show.
     */
    public ActionVoid actualRewardAdCallback = null;
    public Boolean onAdDismissedFullScreenContentCalled = false;
    public DateTime adLoadedTime = null;
    public LoadAdError lastAdError = LoadAdError.NoErrors;
    /**
     * Only ever incremented here, so the first network error waits 5 seconds and every later one
     * waits 30.
     */
    public int errorCodeTwoTime = 0;
    /**
     * Seconds left before the one-second ticks of loadRewardedVideoAd issue a real request; each
     * tick takes one off, and setting it to 0 makes the next tick load.
     */
    public int reloadInSeconds = 0;

    /**
     * The id is ignored, because one shared ad serves every id.
     */
    public boolean isRewardAdLoaded(String id) {
        return isRewardAdLoaded;
    }

    /**
     * Lets both createContent and the consent callback call initializeMobileAdsSdk while only the
     * first call goes on; an exception clears it so a retry can run.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Returns false when there is no consent manager or when the manager throws, so a consent
     * failure never counts as blocking.
     */
    public boolean adsBlockedByConsent() {
        boolean r = false;
        try {
            if(googleMobileAdsConsentManager == null)
                return false;

            r = googleMobileAdsConsentManager.adsBlockedByConsent(this);
        }
        catch(Exception e){
        }
        return r;
    }
    /**
     * The stored languagePref, lowercased, overrides the device language; for example device "de"
     * with stored "\"FR\"" gives "fr", and with nothing stored it gives "de".
     */
    public String getCurrentLanguage() {
        String s = Locale.getDefault().getLanguage();
        if(s == null)
            s = "en";
        if(s != null)
            s = s.toLowerCase();
        String sPref = localStorage_getStringItem("languagePref");
        if(sPref != null)
            sPref = sPref.toLowerCase();
        if(sPref != null)
            s = sPref;
        return s;
    }
    public String localStorage_getStringItem(String key){
        String s = localStorage_getItem(key);
        if(s == null)
            return null;
        // Undoes JSON string quoting: the stored text "\"a\\\"b\"" becomes a"b, while text without
        // surrounding quotes comes back unchanged.
        if(s.startsWith("\"") && s.endsWith("\"")) {
            s = s.substring(1, s.length() - 1);
            s = s.replace("\\\"", "\"");
        }
        return s;
    }

    SharedPreferences sharedPref = null;
    /**
     * This store is opened lazily and is not the same as the activity-private preferences read by
     * ApplyAppScreenOrientation or the package-named ones read in createContent.
     */
    public String localStorage_getItem(String key){
        if(sharedPref == null) {
            sharedPref = getSharedPreferences("com.pelvavik.MainActivity", Context.MODE_PRIVATE);
        }
        return sharedPref.getString(key, null);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed even when no ScreenView is found; only an exception falls
            // through to false and leaves the key to the system.
            case KeyEvent.KEYCODE_BACK:
                try {
                    ScreenView g = findViewById(R.id.screenView);
                    if (g != null) {
                        g.onBackPressed();
                    }
                    return true;
                } catch (Exception e) {
                }
                break;
        }

        return false;
    }

    public void ApplyAppScreenOrientation() {
        // Reads the activity's own preferences: PORT locks portrait, LAND locks landscape, and any
        // other value, including the AUTO default, follows the user's rotation setting.
        SharedPreferences settings = getPreferences(MODE_PRIVATE);
        String sPref = settings.getString("_FFFFFFFF_APP_SCREEN_ORIENT", "AUTO");
        if(sPref.equals("PORT")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        else if(sPref.equals("LAND")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
    }

    public boolean isRequireConsent() {
        if(googleMobileAdsConsentManager == null)
            return false;

        return googleMobileAdsConsentManager.isPrivacyOptionsRequired();
    }

    /**
     * Shows the privacy options form only when a consent manager exists.
     */
    public void showConsent() {
        if(googleMobileAdsConsentManager != null) {
            googleMobileAdsConsentManager.showPrivacyOptionsForm(
                    this, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {

                            try {
                                // Try to reload reward
                                if(rewardedAds != null) {
                                    // Zeroing the countdown cuts any wait short, so the next
                                    // one-second tick of loadRewardedVideoAd requests an ad under
                                    // the new consent.
                                    reloadInSeconds = 0;
                                }
                            }
                            catch (Exception e)
                            {
                                Log.DebugLine("onConsentFormDismissed : Exception");
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    public void tryToShowConsent() {
        if(googleMobileAdsConsentManager == null)
            return;
        // On a consent error, the whole gathering is retried after 20 seconds, but canRequestAds
        // is still checked, so consent obtained earlier can start ads now; the atomic guard makes
        // repeat initialize calls harmless.
        googleMobileAdsConsentManager.gatherConsent(this, consentError -> {
            if (consentError != null) {
                Log.DebugLine(String.format("%s: %s",
                        consentError.getErrorCode(),
                        consentError.getMessage()));

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tryToShowConsent();
                    }
                }, 20000);
            }

            if (googleMobileAdsConsentManager.canRequestAds()) {
                isConsentProcessed = true;
                initializeMobileAdsSdk();
            }

            if (googleMobileAdsConsentManager.isPrivacyOptionsRequired()) {
                // Asks the activity to rebuild its options menu once privacy options are required.
                invalidateOptionsMenu();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must come before setContentView, which runs later in createContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        String pkgName = getApplicationContext().getPackageName();
        // md5 returns uppercase hex, so the digest can be compared as a string with the stored
        // uppercase constant; on a mismatch the activity stays without content, consent or ads.
        String shouldBe = md5("Sam" + getApplicationContext().getPackageName() + "ple" + pkgName + "Au" + pkgName + "thor");
        if (!shouldBe.equals("9CAA08A1C7752085B71E463F9ABD9711")) return;

        createContent(pkgName);
    }

    /**
     * Everything onCreate does once the package-digest check has passed.
     */
    void createContent(String pkgName) {
        googleMobileAdsConsentManager =
                GoogleMobileAdsConsentManager.getInstance(getApplicationContext());


        try{
            SharedPreferences settings = getApplicationContext().getSharedPreferences(pkgName, MODE_PRIVATE);
            // A config downloaded on an earlier run; parse errors are swallowed and the defaults
            // stay in place.
            String sppconfig = settings.getString("APP_CONFIG", null);
            if(sppconfig != null) {
                MainActivity.config = JsonConverter.FromString(AppConfig.class, sppconfig);
            }
        }
        catch (Exception e)
        {}
        // Covers FromString returning null as well as a missing cache.
        if(MainActivity.config == null)
            MainActivity.config = new AppConfig();

        setContentView(R.layout.game_top);

        try {
            // The downloaded body is only written to preferences, so the new config takes effect
            // on the next createContent, not now.
            host.httpGet("https://apps-config.example/apps/" + pkgName + "/config.json", (code, body) -> {
                try {
                    String sNewconfig = new String(body, StandardCharsets.UTF_8);
                    SharedPreferences settings = getApplicationContext().getSharedPreferences(pkgName, MODE_PRIVATE);
                    settings.edit().putString("APP_CONFIG", sNewconfig).apply();
                }
                catch (Exception e)
                {}
            }, (code, body) -> {
            });
        }
        catch (Exception e)
        {

        }

        tryToShowConsent();


        // Checked right away so that consent granted in an earlier session starts the SDK without
        // waiting for gatherConsent.
        if (googleMobileAdsConsentManager.canRequestAds()) {
            isConsentProcessed = true;
            initializeMobileAdsSdk();
        }

        ApplyAppScreenOrientation();

        // Must exist before the poller calls loadRewardedVideoAd, which returns at once while the
        // list is null or empty.
        rewardedAdUnits = new List<>();
        rewardedAdUnits.Add("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        rewardedAds = new Dictionary<>();

        bannerSplitterView = findViewById(R.id.contentFrame);
        if(bannerSplitterView != null)
            bannerSplitterView.setBackgroundColor(bannerSplitterColor);

        adView = findViewById(R.id.adView3);

        // Reposts itself every second until admobInitialized is set by the SDK callback and ads
        // are enabled, then loads banner, rewarded and interstitial ads once each. Each load has
        // its own try, so a failure in one does not skip the others, and each failure is reported
        // through the host.
        Runnable adLoader = new Runnable()
        {
            @Override
            public void run()
            {

                if( admobInitialized && !isAdsDisabled) {
                    try {
                        adView.loadAd();
                        Log.DebugLine("Ads : loadAd");
                    } catch (Exception e) {
                        Log.DebugLine("Ads : Exception");
                        e.printStackTrace();
                        Context ctx = getBaseContext();
                        String pkgName1 = ctx != null ? ctx.getPackageName() : "unknown";
                        if (pkgName1 == null) pkgName1 = "null";
                        String msg = "Exception at section adView.loadAd(), ex: " + e.toString();
                        Server.MessageToServer(host, pkgName1, "onCreate:adLoader.run", msg);
                    }

                    try{
                        loadRewardedVideoAd();
                    } catch (Exception e) {
                        Log.DebugLine("Reward Ads : Exception");
                        e.printStackTrace();
                        Context ctx = getBaseContext();
                        String pkgName1 = ctx != null ? ctx.getPackageName() : "unknown";
                        if (pkgName1 == null) pkgName1 = "null";
                        String msg = "Exception at section loadRewardedVideoAd(), ex: " + e.toString();
                        Server.MessageToServer(host, pkgName1, "onCreate:adLoader.run", msg);
                    }

                    try{
                        loadInterstitialAd();
                    } catch (Exception e) {
                        Log.DebugLine("Ads : Exception");
                        e.printStackTrace();
                        Context ctx = getBaseContext();
                        String pkgName1 = ctx != null ? ctx.getPackageName() : "unknown";
                        if (pkgName1 == null) pkgName1 = "null";
                        String msg = "Exception at section loadInterstitialAd(), ex: " + e.toString();
                        Server.MessageToServer(host, pkgName1, "onCreate:adLoader.run", msg);
                    }
                }
                else {
                    adView.postDelayed(this, 1000);
                }
            }
        };

        adView.postDelayed(adLoader, 1000);
    }
    boolean admobInitialized = false;
    /**
     * getAndSet makes the check and the claim one atomic step, so two callers cannot both pass.
     */
    private void initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        try {
            // When ads are disabled the guard stays set, so later calls return at once and
            // admobInitialized never becomes true.
            if (!isAdsDisabled) {
                RequestConfiguration configuration =
                        new RequestConfiguration.Builder().build();
                MobileAds.setRequestConfiguration(configuration);

                //with callback
                Log.DebugLine("Ads : MobileAds.initialize called");
                if (admobInitialized)
                    return;
                MobileAds.initialize(this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        // This flag is what releases the adLoader poller and the wait at the top
                        // of loadRewardedVideoAd.
                        admobInitialized = true;
                        Log.DebugLine("Ads : onInitializationComplete");
                    }
                });
            }
        }
        catch (Exception e)
        {
            Context ctx = getBaseContext();
            String pkgName1 = ctx!=null?ctx.getPackageName():"unknown";
            if(pkgName1 == null) pkgName1 = "null";
            String msg = "Exception at section MobileAds.initialize, ex: " + e.toString();
            Server.MessageToServer(host, pkgName1, "initializeMobileAdsSdk", msg);
            Log.DebugLine("Ads : Exception");
            // Clears the guard and retries after 5 seconds; new Handler() binds to the calling
            // thread's looper.
            isMobileAdsInitializeCalled.set(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initializeMobileAdsSdk();
                }
            }, 5000);
            return;
        }
    }
    void loadRewardedVideoAd() {



        // Polls once a second until the SDK is ready rather than requesting too early.
        if( !admobInitialized )
        {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideoAd();
                }
            }, 1000);
            return;
        }

        // Countdown tick: with reloadInSeconds at 3 the method reposts three times and loads on
        // the fourth call, about four seconds later.
        if(reloadInSeconds > 0){
            Log.DebugLine("REWARD : Time left : " + reloadInSeconds);
            reloadInSeconds--;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadRewardedVideoAd();
                }
            }, 1000);

            return;
        }


        if(rewardedAdUnits == null)
            return;

        if(rewardedAdUnits.size() == 0)
            return;

        // An index left at size() by a failure on the last unit wraps back to the first unit here.
        if(currentRewardedAdUnitIdx >= rewardedAdUnits.size())
            currentRewardedAdUnitIdx = 0;


        // Clears the previous ad's state before the request, so callers see loading with no ad and
        // no error.
        isRewardEarned = false;
        isRewardAdLoaded = false;
        adLoadedTime = null;
        reloadInSeconds = 0;
        onAdDismissedFullScreenContentCalled = false;
        lastAdError = LoadAdError.NoErrors;
        isRewardLoading = true;

        Log.DebugLine("REWARD : Trying to load reward ad with idx = " + currentRewardedAdUnitIdx);

        RewardedAd.load(
         this,
         rewardedAdUnits.get(currentRewardedAdUnitIdx),
         buildAdRequest(),
         new RewardedAdLoadCallback() {
             @Override
             public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
                 // Handle the error.
                 Log.DebugLine("REWARD : " + loadAdError.getMessage() + " Code : " + loadAdError.getCode()
                 );
                 mRewardedAd = null;
                 onAdDismissedFullScreenContentCalled = false;
                 // A wait of 60 seconds is used unless a branch changes it. With a single unit, a
                 // no-fill moves the index from 0 to 1, which equals size(), so loading stops and
                 // the wait stays 60, or 600 when consent blocks ads. The next load then wraps the
                 // index back to 0.
                 int timeToWait = 60;

                 if(loadAdError.getCode() == AdRequest.ERROR_CODE_INTERNAL_ERROR) {
                     isRewardLoading = false;
                     lastAdError = LoadAdError.NetworkError;
                     currentRewardedAdUnitIdx = 0;
                 }
                 else if(loadAdError.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
                    lastAdError = LoadAdError.NoAvailableAds;
                     if(adsBlockedByConsent()){
                         currentRewardedAdUnitIdx++;
                         if(currentRewardedAdUnitIdx == rewardedAdUnits.size()) {
                             isRewardLoading = false;
                             timeToWait = 600;
                         }
                         else
                            timeToWait = 3;
                     }
                     else {
                         currentRewardedAdUnitIdx++;
                         if(currentRewardedAdUnitIdx == rewardedAdUnits.size()) {
                             isRewardLoading = false;
                         }
                         else
                            timeToWait = 3;
                     }
                 }
                 else if(loadAdError.getCode() == AdRequest.ERROR_CODE_NETWORK_ERROR){
                     isRewardLoading = false;
                     lastAdError = LoadAdError.NetworkError;
                     // Also sends the index back to the first unit.
                     timeToWait = errorCodeTwoTime == 0?5:30;
                     currentRewardedAdUnitIdx = 0;
                     errorCodeTwoTime++;
                 }
                 else {
                     isRewardLoading = false;
                     lastAdError = LoadAdError.UnknownError;
                 }

                 // The retry comes through the countdown: the first tick runs after 1 second and
                 // the request goes out on the tick after the count reaches 0, so a wait of 60
                 // means a request about 61 seconds later.
                 reloadInSeconds = timeToWait;
                 new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                     @Override
                     public void run() {
                         loadRewardedVideoAd();
                     }
                 }, 1000);
             }

             @Override
             public void onAdLoaded(RewardedAd ad) {

                 // Loading ends even when the ad is null, but a null ad leaves nothing marked as
                 // loaded.
                 isRewardLoading = false;

                 if(ad == null)
                     return;

                 isRewardAdLoaded = true;
                 mRewardedAd = ad;
                 onAdDismissedFullScreenContentCalled = false;
                 adLoadedTime = DateTime.UtcNow();
                 lastAdError = LoadAdError.NoErrors;
                 // The next load after a success starts again at the first unit.
                 currentRewardedAdUnitIdx = 0;
                 Log.DebugLine("REWARD : Ad was loaded.");

                 // Failing to show and being dismissed both clear the ad, fire the pending
                 // callback only if the reward was already earned, and start a new load at once.
                 ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                     @Override
                     public void onAdShowedFullScreenContent() {
                         Log.DebugLine("REWARD : Ad was shown.");
                     }

                     @Override
                     public void onAdFailedToShowFullScreenContent(AdError adError) {
                         Log.DebugLine("REWARD : Ad failed to show.");
                         mRewardedAd = null;
                         isRewardAdLoaded = false;
                         onAdDismissedFullScreenContentCalled = false;
                         lastAdError = LoadAdError.NoErrors;
                         isRewardLoading = false;

                         if(isRewardEarned && actualRewardAdCallback != null){
                             actualRewardAdCallback.Invoke();
                             actualRewardAdCallback = null;
                         }

                         isRewardEarned = false;

                         loadRewardedVideoAd();
                     }

                     @Override
                     public void onAdDismissedFullScreenContent() {
                         Log.DebugLine("REWARD : Ad was dismissed.");
                         mRewardedAd = null;
                         isRewardAdLoaded = false;
                         onAdDismissedFullScreenContentCalled = true;
                         lastAdError = LoadAdError.NoErrors;
                         isRewardLoading = false;

                         // Here the callback fires only if onUserEarnedReward already ran.
                         // Otherwise onUserEarnedReward fires it when it sees the ad let go.
                         if(isRewardEarned && actualRewardAdCallback != null){
                             actualRewardAdCallback.Invoke();
                             actualRewardAdCallback = null;
                         }

                         isRewardEarned = false;

                         loadRewardedVideoAd();
                     }

                 });
             }
         });
    }
    /**
     * A section is made for an unknown id, so its callback may be null. When no ad is ready, the
     * method only logs and the callback stays pending for a later show.
     */
    public void showVideoAd(String id)
    {
        if(rewardedAds == null)
            return;

        if(!rewardedAds.ContainsKey(id)) {
            rewardedAds.set(id, new RewardedAdSection());
        }
        actualRewardAdCallback = rewardedAds.get(id).rewardAdCallback;

        if (mRewardedAd != null) {
            // Each show starts with no reward earned, so a flag left by an earlier show's late
            // reward grants nothing here.
            isRewardEarned = false;
            // The dismiss handler nulls mRewardedAd and a following load replaces it, so a field
            // that differs from shownAd means this ad has already closed. If the reward comes
            // first, the dismiss handler fires; if the dismiss comes first, this listener fires.
            final RewardedAd shownAd = mRewardedAd;
            mRewardedAd.show(this, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(RewardItem rewardItem) {
                    Log.DebugLine("REWARD : The user earned the reward.");
                    isRewardEarned = true;
                    // Fire only if the ad was already dismissed, which let go of it; the reload
                    // the dismiss starts clears the dismissed flag. Otherwise the dismiss handler
                    // does it.
                    if(mRewardedAd != shownAd && actualRewardAdCallback != null){
                        actualRewardAdCallback.Invoke();
                        actualRewardAdCallback = null;
                    }
                }
        });
        }
        else
            Log.DebugLine("REWARD : The rewarded ad wasn't ready yet.");
    }
    private void loadInterstitialAd() {
    }

    /**
     * Like getLastRewardAdErrorCode below, the unit id is ignored and the shared state is
     * returned.
     */
    public boolean isRewardAdLoading(String rewardedAdUnitId) {
        return isRewardLoading;
    }
    public LoadAdError getLastRewardAdErrorCode(String rewardedAdUnitId){
        return lastAdError;
    }
    public void showInterstitialVideoAd() {
    }
    /**
     * Attaches an empty network-extras bundle for the AdMob adapter, so requests carry no extra
     * keys.
     */
    AdRequest buildAdRequest(){
        Bundle bundle = new Bundle();

      return new AdRequest.Builder()
              .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
              .build();
    }

    @Override
    public void onResume()
    {
        // The banner and game view resume before super.onResume, and onPause pauses them in the
        // same order.
        if (adView != null) adView.resume();
        ScreenView g = findViewById(R.id.screenView);
        if (g != null) g.onResume();
        super.onResume();
    }
    @Override
    public void onPause()
    {
        if (adView != null) adView.pause();
        ScreenView g = findViewById(R.id.screenView);
        if (g != null) g.onPause();
        super.onPause();
    }

    /**
     * Hashes the platform-default-charset bytes and writes each byte as two uppercase hex digits;
     * for example the byte 0x0A gives "A", which is padded to "0A", for 32 characters in all. If
     * MD5 is unavailable, a fixed 32-character string is returned.
     */
    public static String md5(String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte[] messageDigest = digest.digest();

            StringBuilder hexString = new StringBuilder();
            for (byte aMessageDigest : messageDigest) {
                String h = Integer.toHexString(0xFF & aMessageDigest).toUpperCase();
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "00112233445566778899AABBCCDDEEFF";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == REQUEST_CODE_EMAIL)
        {
            // A cancelled pick keeps the queued callbacks for a later result.
            if(resultCode == RESULT_OK){
                String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                if(accountName == null)
                    return;

                // Every queued callback gets the same name under the lock, an exception in one
                // does not stop the rest, and the queue is then cleared, so each callback is
                // served at most once.
                synchronized (emailCallbacks)
                {
                    for(Action<String> callback : emailCallbacks){
                        if(callback != null){
                            try {
                                callback.Invoke(accountName);
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    }
                    emailCallbacks.clear();
                }
            }
        }
    }
    /**
     * Overwrites any earlier callback for the id. A show that has started already copied its
     * callback, so a change here affects only later shows.
     */
    public void addRewardAdCallback(String id, ActionVoid rewardAdCallback)
    {

        if(rewardedAds == null)
            return;

        if(!rewardedAds.ContainsKey(id)) {
            rewardedAds.set(id, new RewardedAdSection());
        }
        rewardedAds.get(id).rewardAdCallback = rewardAdCallback;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the engine's resources for the new configuration after the base class has
        // handled it.
        AndroidApplication.initResources(getApplicationContext());
    }
    @Override
    public void onDestroy() {
        try {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
        }
        if (adView != null) adView.destroy();
        super.onDestroy();
    }
    public void recreateActivity()
    {
        // Finishes this instance and starts a fresh one from the same intent, which runs onCreate
        // and its digest check again.
        finish();
        startActivity(getIntent());
    }
    public void setBannerSplitterBackgroundColor(int color) {
        // The color is stored even when the view does not exist yet, so createContent applies it
        // once it finds the view.
        this.bannerSplitterColor = color;
        if(bannerSplitterView != null) {
            bannerSplitterView.setBackgroundColor(color);
            bannerSplitterView.invalidate();
        }
    }
    public void setNonClientBackgroundColor(int nonClientColor){

    }
    public void ShowBusyIndicator(String text) {

        runOnUiThread(new Runnable() {
            public void run() {
                // Looks up views by resource name at run time and skips any that are missing;
                // posting to the UI thread lets callers use this from any thread.
                RelativeLayout indicator = findViewById(getBaseContext().getResources().getIdentifier("id/busy_indicator", null, getBaseContext().getPackageName()));
                if (indicator != null)
                    indicator.setVisibility(View.VISIBLE);
                TextView textView = findViewById(getBaseContext().getResources().getIdentifier("id/busy_indicator_text", null, getBaseContext().getPackageName()));
                if (textView != null)
                    textView.setText(text);
            }
        });
    }

    public void HideBusyIndicator() {

        runOnUiThread(new Runnable() {
            public void run() {
                // Only hides the container and leaves the last text in place for the next
                // ShowBusyIndicator.
                RelativeLayout indicator = findViewById(getBaseContext().getResources().getIdentifier("id/busy_indicator", null, getBaseContext().getPackageName()));
                if (indicator != null)
                    indicator.setVisibility(View.INVISIBLE);
            }
        });
    }
    /**
     * Defaults used when nothing is cached or the cached JSON parses to null.
     */
    public static class AppConfig {
        public int sbb;
        public int bt;

        public AppConfig(){
            sbb = 30;
            bt = 0;
        }
    }
    private boolean mAlternateTitle = false;

    AdViewEx adView = null;
    public boolean isConsentProcessed = false;
    boolean isAdsDisabled = false;
    View bannerSplitterView = null;
    int bannerSplitterColor = Color.WHITE;
    /**
     * Guarded by its own monitor, both when callbacks are added and when onActivityResult drains
     * them.
     */
    Queue<Action<String>> emailCallbacks = new ArrayDeque<>();
    public void addEmailCallback(final Action<String> callback){
          synchronized (emailCallbacks) {
            emailCallbacks.add(callback);
        }
    }
    public void setHost(iHost host)
    {
        this.host = host;
    }
}
