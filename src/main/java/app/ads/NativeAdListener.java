/*
 * Listens to one native ad request made by BaseAdActivity.loadNativeAd. A load shows the template
 * and hides the adText placeholder, a failure does the reverse, and a click is logged through the
 * activity with the format "Native".
 */
package app.ads;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdListener extends AdListener {
    public final TemplateView templateView;
    public final TextView adText;
    public final BaseAdActivity baseActivity;

    public NativeAdListener(TemplateView templateView, TextView adText, BaseAdActivity baseActivity) {
        this.templateView = templateView;
        this.adText = adText;
        this.baseActivity = baseActivity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // onNativeAdLoaded sets the same visibility, so either callback order ends with the
        // template shown and the text hidden.
        this.templateView.setVisibility(View.VISIBLE);
        this.adText.setVisibility(View.GONE);
        Log.e("TAG", "onAdmobNativeAdloaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        super.onAdFailedToLoad(loadAdError);
        // On failure the placeholder text stays visible instead of an empty template, and the
        // surrounding container is left visible.
        this.templateView.setVisibility(View.GONE);
        this.adText.setVisibility(View.VISIBLE);
        Log.e("TAG", "onAdmobNativeAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
        // Logging goes through logAdClicked, which needs the activity's firebaseAnalytics to be
        // set.
        BaseAdActivity.onAdClicked(baseActivity,"Native");

    }


}
