/*
 * Base for screens that show native ads, log ad events to Firebase Analytics and apply a saved
 * language. onCreate reads the subclass's screen name and runs initAds, which loads a native ad
 * only on the home screen and then calls the subclass's loadAds; the locale is applied last. Ad
 * requests check the purchase and enable flags in AppPrefs. A loaded ad fills the template through
 * onNativeAdLoaded, while NativeAdListener toggles the template and placeholder and sends clicks
 * back to logAdClicked.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import storage.PreferenceStore;

public abstract class BaseAdActivity extends AppCompatActivity {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Set from getScreenName in onCreate before initAds; initAds compares it with "home" and
     * logAdImpression sends it as screen_class.
     */
    public String screenName;
    /**
     * Not assigned anywhere in this class; logAdImpression and logAdClicked throw through
     * checkNotNull while it is null, so a subclass must set it before an ad loads or is clicked.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Created on the first getPreferenceStore call and bound to this activity.
     */
    public final Lazy preferenceStore = LazyKt.lazy(new PreferenceStoreProvider());

    /**
     * Called at the end of initAds on every path, whether or not the app is purchased.
     */
    public abstract void loadAds();

    public abstract String getScreenName();


    public final PreferenceStore getPreferenceStore() {
        return (PreferenceStore) this.preferenceStore.getValue();
    }

    /**
     * With a dialog the three views are looked up in the dialog, otherwise in the activity, so
     * both layouts need myTemplate, adText and adContainer. An ad is requested only when the app
     * is not purchased and ads are enabled; otherwise the container is hidden.
     */
    public final void loadNativeAd(Activity activity, Dialog dialog) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        TemplateView templateView;
        TextView adText;
        LinearLayout adContainer;
        // Each checkNotNullExpressionValue below throws if the layout lacks that id, before any ad
        // is requested.
        if (dialog == null) {
            View templateViewById = activity.findViewById(R.id.myTemplate);
            Intrinsics.checkNotNullExpressionValue(templateViewById, "activity.findViewById(R.id.myTemplate)");
            templateView = (TemplateView) templateViewById;
            View adTextById = activity.findViewById(R.id.adText);
            Intrinsics.checkNotNullExpressionValue(adTextById, "activity.findViewById(R.id.adText)");
            adText = (TextView) adTextById;
            View adContainerById = activity.findViewById(R.id.adContainer);
            Intrinsics.checkNotNullExpressionValue(adContainerById, "activity.findViewById(R.id.adContainer)");
            adContainer = (LinearLayout) adContainerById;
        } else {
            View templateViewById = dialog.findViewById(R.id.myTemplate);
            Intrinsics.checkNotNullExpressionValue(templateViewById, "dialog.findViewById(R.id.myTemplate)");
            templateView = (TemplateView) templateViewById;
            View adTextById = dialog.findViewById(R.id.adText);
            Intrinsics.checkNotNullExpressionValue(adTextById, "dialog.findViewById(R.id.adText)");
            adText = (TextView) adTextById;
            View adContainerById = dialog.findViewById(R.id.adContainer);
            Intrinsics.checkNotNullExpressionValue(adContainerById, "dialog.findViewById(R.id.adContainer)");
            adContainer = (LinearLayout) adContainerById;
        }
        if (!AppPrefs.isAppPurchased(activity).booleanValue() && AppPrefs.isAdsEnabled(activity).booleanValue()) {
           // The loaded ad goes to onNativeAdLoaded and the load, failure and click events go to
           // NativeAdListener; AdChoices sits top right and custom mute-this-ad is requested.
           AdLoader nativeAdLoader =  new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000")

                    .forNativeAd(nativeAd -> {
                        onNativeAdLoaded(adText, templateView, this, activity, nativeAd);
                    }).withAdListener(new NativeAdListener(templateView, adText, this))
                    .withNativeAdOptions(new NativeAdOptions.Builder().setRequestCustomMuteThisAd(true).setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()).build();
            nativeAdLoader.loadAd(new AdRequest.Builder().build());
            // Returning here leaves the container visible while the request is pending, so the
            // listener can show the template or the text later.
            return;
        }
        adContainer.setVisibility(View.GONE);
    }

    /**
     * Swaps the adText placeholder for the template. The impression is logged
     * before the activity check, so an ad that arrives after destruction is still logged before
     * destroy() is called on it.
     */
    public static final void onNativeAdLoaded(TextView textView, TemplateView templateView, BaseAdActivity baseAdActivity, Activity activity, NativeAd ad) {
        String str;
        Intrinsics.checkNotNullParameter(textView, "$adText");
        Intrinsics.checkNotNullParameter(templateView, "$templateView");
        Intrinsics.checkNotNullParameter(baseAdActivity, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(ad, "nativeAd");
        textView.setVisibility(View.GONE);
        templateView.setVisibility(View.VISIBLE);
        templateView.setStyles(new NativeTemplateStyle.Builder().build());
        templateView.setNativeAd(ad);
        // getMediaContent is turned into text with String.valueOf, so a null media content is
        // logged as the text "null".
        baseAdActivity.logAdImpression(ad.getAdvertiser(), ad.getPrice(), ad.getStore(), String.valueOf(ad.getMediaContent()));
        // If the activity died while the request was in flight, the ad is destroyed even though
        // the template was already given it.
        if (activity.isDestroyed()) {
            ad.destroy();
            str = "on Ad Activity: Destroyed";
        } else {
            str = "onAdmobNativeAdShown: Shown";
        }
        Log.e("TAG", str);
    }

    /**
     * loadNativeAd checks the purchase and enable flags again itself, so on the home screen these
     * checks run twice.
     */
    public final void initAds() {
        if (!AppPrefs.isAppPurchased(this).booleanValue()) {
            Boolean isAdsEnable = AppPrefs.isAdsEnabled(this);
            Intrinsics.checkNotNullExpressionValue(isAdsEnable, "isAdsEnable(this)");
            // Example: screenName "settings" with ads enabled loads no native ad here; only the
            // subclass's loadAds runs.
            if (isAdsEnable && Intrinsics.areEqual(this.screenName, "home")) {
                loadNativeAd(this, null);
            }
        }
        loadAds();
    }

    /**
     * Inner, not static, so invoke can hand the enclosing activity to PreferenceStore as its
     * context.
     */
    private final class PreferenceStoreProvider extends Lambda<PreferenceStore> implements Function0<PreferenceStore> {
        public PreferenceStoreProvider() {
            super(0);
        }

        @Override // kotlin.jvm.functions.Function0
        public final PreferenceStore invoke() {
            return new PreferenceStore(BaseAdActivity.this);
        }
    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any exception from getScreenName, initAds or the subclass's loadAds is swallowed, so
        // applyLocale still runs.
        try {
            this.screenName = getScreenName();
            initAds();
        } catch (Exception ignored) {

        }



        // Runs after super.onCreate, so resources looked up later, such as by a subclass after
        // super.onCreate returns, use the saved language.
        applyLocale();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public final void applyLocale() {
        // The saved code under outputCodeKey becomes the locale: for example "fr" gives new
        // Locale("fr") and French resources.
        String languageCode = getPreferenceStore().getString("outputCodeKey");
        Log.d("TAGTiny", "onCreate: " + languageCode);

        Locale locale = new Locale(languageCode);
        Log.d("*****TAG", locale.toString());

        getPreferenceStore().getInt("int");
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(locale);
        // updateConfiguration changes this Resources object in place, which this activity's later
        // resource lookups read from.
        res.updateConfiguration(conf, dm);

    }

    /**
     * Advertiser, price and store come straight from the NativeAd, media_duration is the text form
     * of its media content, and the other keys are fixed strings.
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
        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("ad_impression", bundle);
    }

    /**
     * Static bridge that NativeAdListener, which holds only the activity, uses to log a click with
     * the given format.
     */
    public static final void onAdClicked(BaseAdActivity baseAdActivity, String adFormat) {
        baseAdActivity.logAdClicked(adFormat);
    }

    /**
     * A click event carries only format, platform and affiliation, not the screen name.
     */
    public final void logAdClicked(String adFormat) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_format", adFormat);
        bundle.putString("ad_platform", "MoPub-CLICKED");
        bundle.putString("affiliation", "Google Store-Example");
        FirebaseAnalytics analytics = this.firebaseAnalytics;
        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("ad_clicked", bundle);
    }


}
