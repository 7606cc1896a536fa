package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (no ad server here): starting the SDK, which holds the request settings and nothing else. */
public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(null);
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
