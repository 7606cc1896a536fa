package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing (no store here; it answers unpaid): a purchase read from the store's signed JSON: a the JSON, b the state (1 purchased,
 * 2 pending, 0 unknown), c the token, d the signature, e the products, f acknowledged.
 */
public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        this.json = new JSONObject(originalJson);
    }

    public String a() {
        return originalJson;
    }

    public int b() {
        return json.optInt("purchaseState", 1) == 4 ? 2 : json.optInt("purchaseState", 1) == 0 ? 1 : 0;
    }

    public String c() {
        return json.optString("purchaseToken", json.optString("token"));
    }

    public String d() {
        return signature;
    }

    public List<String> e() {
        List<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) products.add(ids.optString(i));
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public boolean f() {
        return json.optBoolean("acknowledged", true);
    }
}
