package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (no ad server here): starting the SDK, which holds the request settings and nothing else. */
public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    public interface OnInitializationCompleteListener {
        void onInitializationComplete(Object initializationStatus);
    }

    /** initialize */
    public static void a(Context context) {
    }

    /** initialize, then tells the listener */
    public static void b(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(null);
    }

    /** setRequestConfiguration */
    public static void c(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
