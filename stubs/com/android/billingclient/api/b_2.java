package com.android.billingclient.api;

/** Stand-in for Play Billing (no store here; it answers unpaid): what a purchase flow buys (BillingFlowParams): a a builder, b the product. */
public class b_2 {
    public final SkuDetails skuDetails;

    b_2(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder a() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public b_2 a() {
            return new b_2(skuDetails);
        }
    }
}
