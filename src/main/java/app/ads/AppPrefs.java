/*
 * Reads and writes ad and purchase settings in the private SharedPreferences file SAT-FINDER
 * through static helpers. Ad descriptions are stored as JSON strings and parsed into AdInfo with
 * Gson. Flags are booleans under keys lowercased with the default locale, so the code that reads a
 * flag and the code that writes it must apply the same lowercasing to meet on one key.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

import com.google.gson.Gson;

public class AppPrefs {
    /**
     * JSON fallbacks used when no ad is stored; if the fallback is also null, Gson returns null
     * instead of an AdInfo.
     */
    public static String defaultInterstitialAd;
    public static String defaultAppOpenAd;
    public static AdInfo getAppOpenAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAT-FINDER", Context.MODE_PRIVATE);
        return new Gson().fromJson(prefs.getString("APP_OPEN_AD", defaultAppOpenAd), AdInfo.class);
    }

    public static AdInfo getInterstitialAd(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAT-FINDER", Context.MODE_PRIVATE);
        return new Gson().fromJson(prefs.getString("INTERSTITIAL_AD", defaultInterstitialAd), AdInfo.class);
    }


    /**
     * A missing key counts as enabled, so ads show until false is stored.
     */
    public static Boolean isAdsEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAT-FINDER", Context.MODE_PRIVATE);
        return prefs.getBoolean("ADS_ENABLE".toLowerCase(Locale.getDefault()), true);
    }

    /**
     * A missing key counts as not purchased; BillingManager writes this flag through
     * setAppPurchased.
     */
    public static Boolean isAppPurchased(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SAT-FINDER", Context.MODE_PRIVATE);
        return prefs.getBoolean("APP_PURCHASED".toLowerCase(Locale.getDefault()), false);
    }

    public static void setPermissionsShown(Context context, Boolean shown) {
        SharedPreferences prefs = context.getSharedPreferences("SAT-FINDER", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("PERMISSIONS_SHOWN".toLowerCase(Locale.getDefault()), shown).apply();
    }

    public static void setAppPurchased(Context context, Boolean isEnable) {
        SharedPreferences prefs = context.getSharedPreferences("SAT-FINDER", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Same key as isAppPurchased reads
        edit.putBoolean("APP_PURCHASED".toLowerCase(Locale.getDefault()), isEnable);
        edit.apply();
    }


}
