package v2;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.c_2;

import java.util.List;

/** Stand-in for Play Billing (no store here; it answers unpaid): purchases the store reports after a flow (PurchasesUpdatedListener). */
public interface i_2 {
    void a(c_2 billingResult, List<Purchase> purchases);
}
