package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (no ad server here): a native ad. */
public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract void destroy();

    public abstract String getAdvertiser();

    public abstract Object getMediaContent();

    public abstract String getPrice();

    public abstract String getStore();
}
