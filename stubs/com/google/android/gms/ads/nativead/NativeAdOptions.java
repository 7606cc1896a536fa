package com.google.android.gms.ads.nativead;

/** Stand-in for Google Mobile Ads (no ad server here): native ad options. */
public class NativeAdOptions {
    public static final int ADCHOICES_TOP_RIGHT = 1;

    public static final class Builder {
        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            return this;
        }

        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
