/*
 * Loads and shows an AdMob app-open ad when the app process comes to the foreground. The
 * constructor subscribes the instance to the application's activity callbacks and to the process
 * lifecycle. The activity callbacks keep currentActivity pointing at the last started or resumed
 * activity, and the process ON_START event calls showAdIfAvailable. A loaded ad is cached with its
 * load time and shown only while it is under four hours old. After it is dismissed or fails to
 * show, the cache is cleared and a new load begins.
 */
package com.ar.norriren.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.ar.norriren.activities.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppOpenManager
        implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so it is shared by every instance; it is set when an ad appears and cleared on
     * dismissal, which blocks further show attempts while an ad is on screen.
     */
    public static boolean showingAd = false;
    /**
     * Cached ad: null until a load succeeds, and null again after the ad is dismissed or fails to
     * show.
     */
    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Epoch milliseconds of the last successful load, read by isAdAvailable for the expiry check.
     */
    public long loadTime;
    public final MyApplication myApplication;
    /**
     * Target for show(); it is updated on start and resume, and set to null whenever any activity
     * is destroyed.
     */
    public Activity currentActivity;

    public static final Companion Companion = new Companion(null);
    
    /**
     * Registration happens here, so events arrive as soon as the instance exists; a second
     * instance would register a second set of callbacks.
     */
    public AppOpenManager(MyApplication myApplication) {
        Intrinsics.checkNotNullParameter(myApplication, "myApplication");
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Does nothing while an unexpired ad is cached, so such an ad is never replaced.
     */
    public final void loadAd() {
        if (isAdAvailable()) return;

        // A new callback is created for each load. Success stores the ad and stamps loadTime;
        // failure is only logged, so nothing retries until loadAd is called again.
        loadCallback =
                (new AppOpenAd.AppOpenAdLoadCallback() {
                    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
                        Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
                        AppOpenManager.this.appOpenAd = appOpenAd;
                        loadTime = (new Date()).getTime();
                    }

                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
                        Log.e("error", loadAdError.getMessage());
                    }
                });
        // The ad unit id comes from MyApplication's companion, and the ad is requested in portrait
        // orientation.
        AppOpenAd.load(
                myApplication,
                MyApplication.Companion.getAppOpenText(),
                buildAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                loadCallback);
    }

    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: an ad loaded at time t still counts at t + 14,399,999 ms but not at t + 14,400,000
     * ms (4 × 3,600,000).
     */
    public final boolean isAdAvailable() {
        // A loaded app-open ad expires after four hours.
        if (appOpenAd != null && new Date().getTime() - loadTime < 4 * 3600000L) {
            return true;
        } else {
            return false;
        }
    }

    public final void showAdIfAvailable() {
        // Bails out while an ad is already showing, or unless SplashActivity reports both
        // canShowAd and initDone.
        if (!showingAd) {
            if (!SplashActivity.Companion.getCanShowAd()
                    || !SplashActivity.Companion.getInitDone()) {
                return;
            }
        } else {
            return;
        }

        if (!showingAd && isAdAvailable()) {
            // When MyApplication's companion reports isInitialized, the cached ad is kept but not
            // shown.
            if (MyApplication.Companion.isInitialized()) {
                return;
            }
            Log.e("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback =
                    (new FullScreenContentCallback() {
                        // Dropping the shown ad and reloading keeps one fresh ad ready for the
                        // next foreground event.
                        public void onAdDismissedFullScreenContent() {
                            AppOpenManager.this.appOpenAd = null;
                            AppOpenManager.showingAd = false;
                            AppOpenManager.this.loadAd();
                        }

                        // An ad that fails to show is dropped too, so a fresh one is loaded.
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            Intrinsics.checkNotNullParameter(adError, "adError");
                            Log.e("onAdFailedToShowFSC", adError.getMessage());
                            AppOpenManager.this.appOpenAd = null;
                            AppOpenManager.this.loadAd();
                        }

                        // The flag turns true only once the ad actually appears, not when show()
                        // is called.
                        public void onAdShowedFullScreenContent() {
                            AppOpenManager.showingAd = true;
                        }
                    });
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            // Reached only when no unexpired ad is cached, because the showing case returned
            // earlier, so the load below fetches one.
            Log.e("AppOpenManager", "Can not show ad.");
            loadAd();
        }
    }

    public void onActivityCreated(@NonNull Activity activity,
                                  @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityStarted(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    public void onActivityResumed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    public void onActivityStopped(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivityPaused(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity,
                                            @NonNull Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = null;
    }

    /**
     * Fires when the whole process moves to the foreground, not per activity. Skipping on
     * isInitialized here also skips the reload that showAdIfAvailable would otherwise start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
        if (!showingAd && !MyApplication.Companion.isInitialized())
            showAdIfAvailable();
    }

    /**
     * Carries no state; the marker constructor just delegates to the no-argument one.
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
