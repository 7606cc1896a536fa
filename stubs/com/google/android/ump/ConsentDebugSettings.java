package com.google.android.ump;

import android.content.Context;

/** Stand-in for the User Messaging Platform (no consent server here): debug settings for a consent request. */
public class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int geography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
