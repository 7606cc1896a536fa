package v2;

import com.android.billingclient.api.c_2;

/** Stand-in for Play Billing (no store here; it answers unpaid): a connection's outcome (BillingClientStateListener): a set up, b disconnected. */
public interface f_2 {
    void a(c_2 billingResult);

    void b();
}
