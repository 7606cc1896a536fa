package v2;

import com.android.billingclient.api.c_2;

/** Stand-in for Play Billing (no store here; it answers unpaid): the answer to an acknowledgement (AcknowledgePurchaseResponseListener). */
public interface b_2 {
    void a(c_2 billingResult);
}
