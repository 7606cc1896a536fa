package com.google.android.ump;

/** Stand-in for the User Messaging Platform (no consent server here): the parameters of a consent request. */
public class ConsentRequestParameters {
    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
