package com.android.billingclient.api;

/** Stand-in for Play Billing (no store here; it answers unpaid): a product the store offers, as its JSON. */
public class SkuDetails {
    private final String originalJson;

    public SkuDetails(String originalJson) {
        this.originalJson = originalJson;
    }
}
