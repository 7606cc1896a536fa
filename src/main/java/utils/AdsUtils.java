package utils;

import android.content.Context;

import app.ads.AppPrefs;

/**
 * Ads may show while they are enabled and not removed by the purchase.
 */
public final class AdsUtils {

    public static boolean canShowAds(Context context) {
        return AppPrefs.isAdsEnabled(context) && !AppPrefs.isAppPurchased(context);
    }
}
