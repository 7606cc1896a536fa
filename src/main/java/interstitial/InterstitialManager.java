/*
 * Loads and shows interstitial ads for one activity. Each show() call checks the purchase and ad
 * settings, then starts a fresh load. The ad appears only when loading succeeds and the activity
 * is not finishing.
 */
package interstitial;

import android.app.Activity;
import android.util.Log;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ads.AppPrefs;

/**
 * Shows one interstitial on a screen: show() loads it and shows it once it arrives, unless the
 * ads are removed or switched off.
 */
public class InterstitialManager {
    private final Activity activity;

    public InterstitialManager(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Bought or switched-off ads stop here, before any request is made.
        if (AppPrefs.isAppPurchased(activity) || !AppPrefs.isAdsEnabled(activity)) return;
        InterstitialAd.load(activity, activity.getString(R.string.inters_id), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // Skips showing on an activity that is already finishing.
                        if (!activity.isFinishing()) interstitialAd.show(activity);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Failures are only logged, and no retry follows.
                        Log.e("TAG", "Interstitial failed to load: " + loadAdError.getMessage());
                    }
                });
    }
}
