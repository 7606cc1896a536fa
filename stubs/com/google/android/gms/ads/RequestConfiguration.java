package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no ad server here): the SDK's request settings. */
public class RequestConfiguration {
    public static final class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
