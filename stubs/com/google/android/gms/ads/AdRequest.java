package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no ad server here): an ad request, which carries nothing. */
public class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
