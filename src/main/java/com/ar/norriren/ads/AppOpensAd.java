/*
 * Loads and shows an AdMob app-open ad, with loading gated by settings read through AppPrefs.
 * loadAd requests an ad only when no unexpired one is cached and several conditions hold: the
 * stored ad info has a non-empty id with status "enable", ads are enabled, and the app is not
 * purchased. The ON_START handler calls showAdIfAvailable, which shows the cached ad over
 * currentActivity; the activity callbacks keep that field up to date. The full-screen callbacks
 * clear the cache and reload after dismissal or a failed show. Unlike AppOpenManager, the showing
 * flag here belongs to each instance.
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

import com.ar.norriren.activities.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import app.ads.AdInfo;
import app.ads.AppPrefs;

public final class AppOpensAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Tag used for every log call in this class.
     */
    public String logTag;
    public AppOpenAd appOpenAd;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public long loadTime;
    /**
     * Per-instance flag, true from the moment an ad appears until it is dismissed.
     */
    public boolean isShowingAd;
    /**
     * Has no initializer here, so it stays null until assigned from outside; it supplies the
     * context for AppPrefs and for AppOpenAd.load.
     */
    public MyApplication myApplication;
    public Activity currentActivity;

    public final void loadAd() {
        // Any exception thrown while reading preferences or starting the load is caught and
        // logged, so callers, including the full-screen callbacks, never see it.
        try {
            if (!isAdAvailable()) {
                // Only success is handled. A failed load leaves appOpenAd unchanged, and nothing
                // retries until loadAd runs again.
                this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        Intrinsics.checkNotNullParameter(ad, "ad");
                        AppOpensAd.this.appOpenAd = ad;
                        AppOpensAd.this.loadTime = new Date().getTime();
                    }
                };

                AdRequest request = this.buildAdRequest();
                AdInfo adInfo = AppPrefs.getAppOpenAd(myApplication != null ? myApplication.getApplicationContext() : null);
                // Load only when an ad id is configured and the ad is switched on
                if (!Intrinsics.areEqual(adInfo.getAdId(), "") && Intrinsics.areEqual(adInfo.getAdStatus(), "enable")) {
                    // The ads switch and the purchase flag are checked on each load, so a purchase
                    // stops future loads but not the showing of an ad already cached.
                    if (AppPrefs.isAdsEnabled(myApplication.getApplicationContext())) {
                        if (!AppPrefs.isAppPurchased(myApplication.getApplicationContext())) {
                            AppOpenAd.load(myApplication, adInfo.getAdId(), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(this.logTag, "App open ad not loaded", e);
        }
    }

    public final AdRequest buildAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Example: an ad loaded at time t still counts at t + 14,399,999 ms but not at t + 14,400,000
     * ms.
     */
    public final boolean isAdAvailable() {
        // A loaded app-open ad expires after four hours.
        return this.appOpenAd != null && new Date().getTime() - this.loadTime < 4 * 3600000L;
    }

    public final void showAdIfAvailable() {
        // Returns while an ad is showing, and also unless SplashActivity reports both canShowAd
        // and initDone; the empty branch is the pass-through case.
        if (this.isShowingAd) {
            return;
        }else{
            if (SplashActivity.Companion.getCanShowAd()
                    && SplashActivity.Companion.getInitDone()){
            }else
                return;
        }


        if (!this.isShowingAd && this.isAdAvailable()) {

            // Dismissal and failure both clear the cache and reload; only dismissal resets
            // isShowingAd, which onAdShowedFullScreenContent sets.
            FullScreenContentCallback fullScreenContentCallback = (new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    AppOpensAd.this.isShowingAd = true;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    AppOpensAd.this.appOpenAd = null;
                    AppOpensAd.this.isShowingAd = false;
                    AppOpensAd.this.loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    AppOpensAd.this.appOpenAd = null;
                    AppOpensAd.this.loadAd();
                }
            });
            Log.d(this.logTag, "Will show ad.");
            if (this.appOpenAd != null) {
                this.appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            }

            // With no current activity, the ad is neither shown nor discarded, so it stays cached
            // for the next ON_START while still unexpired.
            if (currentActivity != null) {
                if (this.appOpenAd != null) {
                    this.appOpenAd.show(this.currentActivity);
                }
            }

        } else {
            // Reached only when no unexpired ad is cached, because the showing case returned
            // above.
            Log.d(this.logTag, "Can not show ad.");
            this.loadAd();
        }

    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Any activity's destruction clears the target until the next start or resume sets it.
        this.currentActivity = null;
    }

    /**
     * There is no guard here, unlike AppOpenManager.onStart; all checks live in showAdIfAvailable.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {

        this.showAdIfAvailable();
        Log.d(this.logTag, "onStart");
    }
}
