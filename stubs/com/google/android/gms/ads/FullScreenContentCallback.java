package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no ad server here): the events of a full-screen ad. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
