package v2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing (no store here; it answers unpaid): the billing client (BillingClient). It connects, owns the purchases in ownedPurchases
 * (none unless test code puts one there) and offers no product. e a builder; h connect, c ready,
 * f owned purchases, g product details, d purchase flow, a acknowledge, b end the connection.
 */
public class e_2 {
    public static final List<Purchase> ownedPurchases = new ArrayList<>();
    private static final int OK = 0;
    private static final int ITEM_UNAVAILABLE = 4;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final i_2 purchasesUpdatedListener;
    private boolean ready;

    public interface PurchasesResponseListener {
        void onQueryPurchasesResponse(c_2 billingResult, List<Purchase> purchases);
    }

    public interface SkuDetailsResponseListener {
        void onSkuDetailsResponse(c_2 billingResult, List<SkuDetails> skuDetails);
    }

    e_2(i_2 purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder e(Context context) {
        return new Builder();
    }

    public void h(f_2 listener) {
        main.post(() -> {
            ready = true;
            listener.a(new c_2(OK, ""));
        });
    }

    public boolean c() {
        return ready;
    }

    public void f(String productType, PurchasesResponseListener listener) {
        main.post(() -> listener.onQueryPurchasesResponse(new c_2(OK, ""), new ArrayList<>(ownedPurchases)));
    }

    public void g(d_2 params, SkuDetailsResponseListener listener) {
        main.post(() -> listener.onSkuDetailsResponse(new c_2(OK, ""), new ArrayList<>()));
    }

    public c_2 d(Activity activity, b_2 params) {
        c_2 result = new c_2(ITEM_UNAVAILABLE, "The store offers no such item");
        main.post(() -> purchasesUpdatedListener.a(result, null));
        return result;
    }

    public void a(a_2 params, v2.b_2 listener) {
        main.post(() -> listener.a(new c_2(OK, "")));
    }

    public void b() {
        ready = false;
    }

    public static class Builder {
        private i_2 listener;

        public Builder b() {
            return this;
        }

        public Builder c(i_2 listener) {
            this.listener = listener;
            return this;
        }

        public e_2 a() {
            return new e_2(listener);
        }
    }
}
