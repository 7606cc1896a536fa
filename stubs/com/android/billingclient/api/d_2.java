package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing (no store here; it answers unpaid): what a product query asks for (SkuDetailsParams): c a builder, b the ids, c the type. */
public class d_2 {
    public final List<String> skus;
    public final String type;

    d_2(List<String> skus, String type) {
        this.skus = skus;
        this.type = type;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;
        private String type;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        public a_2 c(String type) {
            this.type = type;
            return this;
        }

        public d_2 a() {
            return new d_2(skus, type);
        }
    }
}
