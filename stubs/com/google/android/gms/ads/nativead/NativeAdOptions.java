package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (no ad server here): native ad options (e mute-this-ad request, c ad-choices placement). */
public class NativeAdOptions {
    public static final class Builder {
        public Builder e(boolean requestCustomMuteThisAd) {
            return this;
        }

        public Builder c(int adChoicesPlacement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
