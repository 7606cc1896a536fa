package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no ad server here): the events of an ad load. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdClicked() {
    }
}
