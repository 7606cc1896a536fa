package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

import if_.Function0;
import jf.DefaultConstructorMarker;
import jf.Intrinsics;
import jf.Lambda;
import m6.NativeAd;
import x5.AdLoader;
import x5.AdRequest;
import ye.Lazy;
import ye.LazyKt;

/**
 * Base class for ad screens. Subclasses supply getScreenName and loadAds; onCreate runs both
 * through initAds and then applies the locale.
 */
public abstract class BaseAdActivity extends f.c_2 {
    public static final Companion COMPANION = new Companion(null);
    public String screenName;
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Created on the first getAdLoader call and bound to this activity.
     */
    public final Lazy adLoader = LazyKt.a(new AdLoaderProvider());

    public abstract void loadAds();

    public abstract String getScreenName();


    public final c5.a_2 getAdLoader() {
        return (c5.a_2) this.adLoader.getValue();
    }

    /**
     * With a dialog the three views are looked up in the dialog, otherwise in the activity, so
     * both layouts need myTemplate, adText and adContainer. An ad is requested only when the app
     * is not purchased and ads are enabled; otherwise the container is hidden (8 is View.GONE).
     */
    public final void loadNativeAd(Activity activity, Dialog dialog) {
        Intrinsics.e(activity, "activity");
        TemplateView templateView;
        TextView adText;
        LinearLayout adContainer;
        if (dialog == null) {
            View templateViewById = activity.findViewById(R.id.myTemplate);
            Intrinsics.d(templateViewById, "activity.findViewById(R.id.myTemplate)");
            templateView = (TemplateView) templateViewById;
            View adTextById = activity.findViewById(R.id.adText);
            Intrinsics.d(adTextById, "activity.findViewById(R.id.adText)");
            adText = (TextView) adTextById;
            View adContainerById = activity.findViewById(R.id.adContainer);
            Intrinsics.d(adContainerById, "activity.findViewById(R.id.adContainer)");
            adContainer = (LinearLayout) adContainerById;
        } else {
            View templateViewById = dialog.findViewById(R.id.myTemplate);
            Intrinsics.d(templateViewById, "dialog.findViewById(R.id.myTemplate)");
            templateView = (TemplateView) templateViewById;
            View adTextById = dialog.findViewById(R.id.adText);
            Intrinsics.d(adTextById, "dialog.findViewById(R.id.adText)");
            adText = (TextView) adTextById;
            View adContainerById = dialog.findViewById(R.id.adContainer);
            Intrinsics.d(adContainerById, "dialog.findViewById(R.id.adContainer)");
            adContainer = (LinearLayout) adContainerById;
        }
        if (!AppPrefs.isAppPurchased(activity).booleanValue() && AppPrefs.isAdsEnabled(activity).booleanValue()) {
           AdLoader nativeAdLoader =  new AdLoader.a_2(activity, "ca-app-pub-0000000000000000/0000000000")

                    .c(nativeAd -> {
                        onNativeAdLoaded(adText, templateView, this, activity, nativeAd);
                    }).e(new NativeAdListener(templateView, adText, this))
                    .g(new m6.c_2.a_2().e(true).c(1).a()).a();
            Intrinsics.d(nativeAdLoader, "@SuppressLint(\"InflatePa\u2026    }\n//        });\n    }");
            nativeAdLoader.a(new AdRequest.a_2().c());
            return;
        }
        adContainer.setVisibility(8);
    }

    /**
     * Swaps the adText placeholder for the template (0 is VISIBLE). The impression is logged
     * before the activity check, so an ad that arrives after destruction is still logged before
     * a() is called on it.
     */
    public static final void onNativeAdLoaded(TextView textView, TemplateView templateView, BaseAdActivity baseAdActivity, Activity activity, NativeAd ad) {
        String str;
        Intrinsics.e(textView, "$adText");
        Intrinsics.e(templateView, "$templateView");
        Intrinsics.e(baseAdActivity, "this$0");
        Intrinsics.e(activity, "$activity");
        Intrinsics.e(ad, "nativeAd");
        textView.setVisibility(8);
        templateView.setVisibility(0);
        templateView.setStyles(new h5.a_2.a_3().a());
        templateView.setNativeAd(ad);
        baseAdActivity.logAdImpression(ad.b(), ad.h(), ad.k(), String.valueOf(ad.g()));
        if (activity.isDestroyed()) {
            ad.a();
            str = "on Ad Activity: Destroyed";
        } else {
            str = "onAdmobNativeAdShown: Shown";
        }
        Log.e("TAG", str);
    }

    /**
     * The native ad loads only on the screen named "home". loadAds runs in every case, including
     * for purchased users, so it has to check the flags itself.
     */
    public final void initAds() {
        if (!AppPrefs.isAppPurchased(this).booleanValue()) {
            Boolean isAdsEnable = AppPrefs.isAdsEnabled(this);
            Intrinsics.d(isAdsEnable, "isAdsEnable(this)");
            if (isAdsEnable.booleanValue() && Intrinsics.a(this.screenName, "home")) {
                loadNativeAd(this, null);
            }
        }
        loadAds();
    }

    private final class AdLoaderProvider extends Lambda<c5.a_2> implements Function0<c5.a_2> {
        public AdLoaderProvider() {
            super(0);
        }

        @Override // if_.Function0
        public final c5.a_2 a() {
            return new c5.a_2(BaseAdActivity.this);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * screenName is set before initAds because initAds compares it. Exceptions from either are
     * swallowed, so applyLocale still runs.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            this.screenName = getScreenName();
            initAds();
        } catch (Exception ignored) {

        }



        applyLocale();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds a Locale from the string under "outputCodeKey" and applies it to this activity's
     * Resources configuration.
     */
    public final void applyLocale() {
        String str = getAdLoader().c("outputCodeKey");
        Log.d("TAGTiny", "onCreate: " + str);

        Locale locale = new Locale(str);
        Log.d("*****TAG", locale.toString());

        getAdLoader().d("int");
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        res.updateConfiguration(conf, dm);

    }

    /**
     * Fills the ad_impression event with screen_class from screenName, fixed format and platform
     * strings, and four values from the native ad. The media duration is passed as text.
     */
    public final void logAdImpression(String advertiser, String pricing, String store, String mediaDuration) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_class", this.screenName);
        bundle.putString("ad_format", "Native");
        bundle.putString("ad_platform", "MoPub");
        bundle.putString("ad_unit_name", "Native");
        bundle.putString("affiliation", "Google Store");
        bundle.putString("advertiser", advertiser);
        bundle.putString("pricing", pricing);
        bundle.putString("store", store);
        bundle.putString("media_duration", mediaDuration);
        FirebaseAnalytics analytics = this.firebaseAnalytics;
        Intrinsics.b(analytics);
        analytics.a("ad_impression", bundle);
    }

    /**
     * Static entry point NativeAdListener uses to log a click.
     */
    public static final void onAdClicked(BaseAdActivity baseAdActivity, String adFormat) {
        baseAdActivity.logAdClicked(adFormat);
    }

    public final void logAdClicked(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", str);
        bundle.putString("ad_platform", "MoPub-CLICKED");
        bundle.putString("affiliation", "Google Store-Example");
        FirebaseAnalytics analytics = this.firebaseAnalytics;
        Intrinsics.b(analytics);
        analytics.a("ad_clicked", bundle);
    }


}
