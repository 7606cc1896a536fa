package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (no ad server here): a native ad (a destroy, b advertiser, g media content, h price, k store). */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract void a();

    public abstract String b();

    public abstract Object g();

    public abstract String h();

    public abstract String k();
}
