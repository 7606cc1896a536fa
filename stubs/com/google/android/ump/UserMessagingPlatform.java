package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the User Messaging Platform (no consent server here): hands out the consent information, and loads and shows the form if one is required. */
public final class UserMessagingPlatform {
    private static ConsentInformation consentInformation;

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        if (consentInformation == null) consentInformation = new ConsentInformation();
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError("No consent form is available"));
    }
}
