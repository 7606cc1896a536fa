package com.android.billingclient.api;

/** Stand-in for Play Billing (no store here; it answers unpaid): a billing result (BillingResult): b the response code, a the debug message. */
public class c_2 {
    private final int responseCode;
    private final String debugMessage;

    public c_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int b() {
        return responseCode;
    }

    public String a() {
        return debugMessage;
    }
}
