/*
 * Handles the single in-app product "remove_ads" and mirrors its state into the purchased flag in
 * AppPrefs. The constructor wires the purchase-update and acknowledge callbacks, then
 * setupBillingClient builds the client and, once its listener reports b() of 0, queries "inapp"
 * purchases. handlePurchases checks each matching purchase's signature against the billings_key
 * resource before acknowledging it or recording it. onPurchaseClicked rebuilds the client if c()
 * is false, then querySkuDetails and launchPurchaseFlow call d() with the first item returned.
 * Each outcome is reported by showMessage as a log line plus a toast, and granting the purchase
 * recreates the activity.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.c_2;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import v2.e_2;
import v2.f_2;

public final class BillingManager {
    public static final Companion COMPANION = new Companion(null);
    /**
     * Built in setupBillingClient and replaced in onPurchaseClicked when c() is false; every use
     * first throws if it is still null.
     */
    public e_2 billingClient;
    /**
     * Given to the client builder's c(), so purchase updates reach onPurchasesUpdated.
     */
    public v2.i_2 purchaseListener;
    /**
     * Passed with the parameters in handlePurchases so that the response reaches
     * onAcknowledgeResponse.
     */
    public v2.b_2 acknowledgeListener;
    /**
     * Supplies the preferences, the key resource, toasts and recreate; onPurchaseClicked replaces
     * it with the calling activity.
     */
    public Activity activity;
    public BillingManager(Activity activity) {

        this.activity = activity;

        // Both listeners must be assigned before setupBillingClient, because the builder takes
        // purchaseListener; building first would pass null.
        purchaseListener = (billingResult, list) -> {
            onPurchasesUpdated(this, billingResult, list);
        };

        acknowledgeListener = billingResult -> {
            onAcknowledgeResponse(this, billingResult);
        };

        // The constructor starts the setup at once, so creating a BillingManager already queries
        // existing purchases.
        setupBillingClient();

    }

    public final Activity getActivity() {
        return this.activity;
    }

    /**
     * Only purchases whose first e() entry is "remove_ads" are handled, and each is branched on
     * b(): 1 verifies, then acknowledges or records it, 2 shows the pending message, and 0 clears
     * the purchased flag; any other value is ignored.
     */
    public final void handlePurchases(List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(list, "purchases");
        for (Purchase purchase : list) {
            if (Intrinsics.areEqual("remove_ads", purchase.e().get(0)) && purchase.b() == 1) {
                String originalJson = purchase.a();
                Intrinsics.checkNotNullExpressionValue(originalJson, "purchase.originalJson");
                String signature = purchase.d();
                Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
                // verifyPurchase checks the signature d() against the data a() with the
                // billings_key public key.
                if (!verifyPurchase(originalJson, signature)) {
                    showMessage("Error : Invalid Purchase", "handlerForPurchases -> Error : Invalid Purchase Verification ");
                    // A failed check returns from the whole method, so purchases later in the list
                    // are not handled.
                    return;
                } else if (!purchase.f()) {
                    v2.a_2 acknowledgeParams = v2.a_2.b().b(purchase.c()).a();
                    Intrinsics.checkNotNullExpressionValue(acknowledgeParams, "newBuilder()\n           \u2026                 .build()");
                    e_2 client = billingClient;
                    // throwUninitializedPropertyAccessException always throws, so the null
                    // assignment after it never runs; the same guard repeats before each client
                    // use below.
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        client = null;
                    }
                    client.a(acknowledgeParams, acknowledgeListener);
                }
                 else if (!AppPrefs.isAppPurchased(activity)) {
                    AppPrefs.setAppPurchased(activity, true);
                    showMessage("Item Purchased", "handlerForPurchases -> Item Purchased Successfully ");
                     // Recreating re-runs onCreate; for a BaseAdActivity, initAds then reads the
                     // new flag and requests no native ad.
                     activity.recreate();
                }
            } else if (Intrinsics.areEqual("remove_ads", purchase.e().get(0)) && purchase.b() == 2) {
                showMessage("Purchase is Pending. Please complete Transaction", "handlerForPurchases -> Purchase is Pending. Please complete Transaction ");
            } else if (Intrinsics.areEqual("remove_ads", purchase.e().get(0)) && purchase.b() == 0) {
                AppPrefs.setAppPurchased(activity, false);
                showMessage("Purchase Status Unknown", "handlerForPurchases -> Purchase Status Unknown");
            }
        }
    }

    public final void setupBillingClient() {
        // The client gets purchaseListener through c(); the same builder chain is repeated in
        // onPurchaseClicked.
        e_2 client = e_2.e(activity).b().c(purchaseListener).a();
        Intrinsics.checkNotNullExpressionValue(client, "newBuilder(activity)\n   \u2026istener(listener).build()");
        billingClient = client;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            client = null;
        }
        // The listener's a() handles the setup result and b() reports the disconnect message; both
        // failure paths go through reportBillingError.
        client.h(new f_2() {
            @Override
            public void a(c_2 billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Only b() of 0 continues to the "inapp" query; any other value logs a() and b()
                // after the failure message.
                if (billingResult.b() == 0) {
                    e_2 connectedClient = BillingManager.this.billingClient;
                    if (connectedClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        connectedClient = null;
                    }
                    connectedClient.f("inapp", (result, purchases) -> {
                        onSetupPurchasesQueried(BillingManager.this, result, purchases);
                    });
                    return;
                }
                reportBillingError(BillingManager.this, "Billing setup Fails", "checkOutPurchases -> " + billingResult.a() + " -> " + billingResult.b());
            }

            @Override
            public void b() {
                reportBillingError(BillingManager.this, "Billing setup Fails", "checkOutPurchases -> onBillingServiceDisconnected ");
            }

            // Runs with the results of the setup query: a non-empty list goes to handlePurchases,
            // an empty one clears the purchased flag and calls the client's b(), the same call
            // endConnection makes.
            private final void onSetupPurchasesQueried(BillingManager billingManager, c_2 billingResult, List<? extends Purchase> list) {
                Intrinsics.checkNotNullParameter(billingManager, "this$0");
                Intrinsics.checkNotNullParameter(list, "purchses");
                if (!list.isEmpty()) {
                    billingManager.handlePurchases(list);
                } else {
                    // An empty list means no purchase is recorded, so a flag left true from before
                    // is reset to false.
                    AppPrefs.setAppPurchased(billingManager.getActivity(), false);
                    Log.e("TAG-BILL", "No Purchase");
                    e_2 currentClient = billingManager.billingClient;
                    if (currentClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        currentClient = null;
                    }
                    currentClient.b();
                }
            }
        });
    }

    /**
     * Same as the setup handler except that an empty list only clears the flag and leaves the
     * client alone.
     */
    public static final void onPurchasesQueried(BillingManager billingManager, c_2 billingResult, List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(list, "purchses");
        if (!list.isEmpty()) {
            billingManager.handlePurchases(list);
        } else {
            AppPrefs.setAppPurchased(billingManager.activity, false);
        }
    }

    /**
     * b() of 0 with a non-null list goes to handlePurchases; any other case shows a message chosen
     * by b(). Example: b() of 0 with a null list is neither 7 nor 1, so it shows "Some error,
     * Purchase Canceled".
     */
    public static final void onPurchasesUpdated(BillingManager billingManager, c_2 billingResult, List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.b() == 0 && list != null) {
            billingManager.handlePurchases(list);
        } else {
            String str;
            String str2;
            // b() of 7 shows "No item to purchase available yet..." with a() and b() in the log.
            if (billingResult.b() == 7) {
                if (billingResult.b() == 0) {
                    e_2 client = billingManager.billingClient;
                    if (client == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        client = null;
                    }
                    client.f("inapp", (result, purchases) -> {
                        onPurchasesQueried(billingManager, result, purchases);
                    });
                    return;
                }
                str2 = "PurchasesUpdatedListener -> " + billingResult.a() + " -> " + billingResult.b();
                str = "No item to purchase available yet...";
            } else if (billingResult.b() == 1) {
                str2 = "PurchasesUpdatedListener ->Purchase Canceled-> " + billingResult.a() + " -> " + billingResult.b();
                str = "Purchase Canceled";
            } else {
                str2 = "PurchasesUpdatedListener ->Purchase Canceled-> " + billingResult.a() + " -> " + billingResult.b();
                str = "Some error, Purchase Canceled";
            }
            billingManager.showMessage(str, str2);
        }
    }

    /**
     * Grants the purchase only when b() is 0 and the flag is not yet set, so a repeated response
     * neither toasts nor recreates again.
     */
    public static final void onAcknowledgeResponse(BillingManager billingManager, c_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.b() == 0 && !AppPrefs.isAppPurchased(billingManager.activity)) {
            AppPrefs.setAppPurchased(billingManager.activity, true);
            billingManager.showMessage("Item Purchased", "AcknowledgePurchaseResponseListener -> Item Purchased");
            billingManager.activity.recreate();
        }
    }

    /**
     * Asks for details of the one "remove_ads" item; launchPurchaseFlow receives the result.
     */
    public final void querySkuDetails() {
        String str = "remove_ads";
        List<String> skuList = new ArrayList<>();
        skuList.add(str);
        com.android.billingclient.api.d_2.a_2 paramsBuilder = com.android.billingclient.api.d_2.c();
        Intrinsics.checkNotNullExpressionValue(paramsBuilder, "newBuilder()");
        // b() takes the one-item list and c() the type "inapp", the same type the purchase queries
        // use.
        paramsBuilder.b(skuList).c("inapp");
        e_2 client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            client = null;
        }
        client.g(paramsBuilder.a(), (billingResult, list) -> {
            launchPurchaseFlow(this, billingResult, list);
        });
    }

    /**
     * Opens the flow only when b() is 0 and the list is non-empty; otherwise it shows "No item to
     * purchase available yet...". Example: b() of 0 with an empty list shows that message and
     * calls nothing on the client.
     */
    public static final void launchPurchaseFlow(BillingManager billingManager, c_2 billingResult, List<SkuDetails> list) {
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.b() == 0) {
            if (list != null && list.size() > 0) {
                // Only the first item is used; with one requested id the list holds at most that
                // one in normal use.
                com.android.billingclient.api.b_2 flowParams = com.android.billingclient.api.b_2.a().b(list.get(0)).a();
                Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder()\n           \u2026                 .build()");
                e_2 client = billingManager.billingClient;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    client = null;
                }
                // The flow is started on the activity field, which onPurchaseClicked set to the
                // caller.
                client.d(billingManager.activity, flowParams);
                return;
            }
            billingManager.showMessage("No item to purchase available yet...", "initiatePurchase ->No item to purchase available yet... -> " + billingResult.a() + " -> " + billingResult.b());
        } else
            billingManager.showMessage("No item to purchase available yet...", "initiatePurchase ->No item to purchase available yet... -> " + billingResult.a() + " -> " + billingResult.b());
    }

    /**
     * str is the text the user sees and str2 is the log line.
     */
    public final void showMessage(String str, String str2) {
        Log.e("TAG-BILL", str2);
        // The duration value 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity.getApplicationContext(), str, 0).show();
    }

    /**
     * Calls b() on the client; if the client was never built this throws instead.
     */
    public final void endConnection() {
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
        }
        e_2 client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            client = null;
        }
        client.b();
    }

    /**
     * An IOException, raised for an invalid key specification, becomes false; a Base64 error in
     * the key or a missing RSA algorithm is not caught here and leaves the method as an exception.
     */
    public final boolean verifyPurchase(String signedData, String signature) {
        try {
            String string = activity.getResources().getString(R.string.billings_key);
            Intrinsics.checkNotNullExpressionValue(string, "activity.resources.getSt\u2026ng(R.string.billings_key)");
            return SignatureVerifier.verify(string, signedData, signature);
        } catch (IOException ignored) {
            return false;
        }
    }

    public static final class SignatureVerifier {
        public static final SignatureVerifier INSTANCE = new SignatureVerifier();

        /**
         * TextUtils.isEmpty is also true for null, so a null or empty key, data or signature
         * returns false before any decoding.
         */
        public static final boolean verify(String base64PublicKey, String signedData, String signature) throws IOException {
            Intrinsics.checkNotNullParameter(signedData, "signedData");
            if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
                return false;
            }
            SignatureVerifier signatureVerifier = INSTANCE;
            return signatureVerifier.verifySignature(signatureVerifier.decodePublicKey(base64PublicKey), signedData, signature);
        }

        /**
         * The resource string must be the Base64 form, with flags 0 (DEFAULT), of an X.509-encoded
         * RSA public key.
         */
        public final PublicKey decodePublicKey(String base64PublicKey) throws IOException {
            try {
                byte[] decodedKey = Base64.decode(base64PublicKey, 0);
                KeyFactory instance = KeyFactory.getInstance("RSA");
                PublicKey generatePublic = instance.generatePublic(new X509EncodedKeySpec(decodedKey));
                Intrinsics.checkNotNullExpressionValue(generatePublic, "{\n                val de\u2026ecodedKey))\n            }");
                return generatePublic;
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeySpecException e) {
                throw new IOException("Invalid key specification: " + e);
            }
        }

        /**
         * The signature is Base64-decoded; text that fails to decode returns false without
         * checking.
         */
        public final boolean verifySignature(PublicKey publicKey, String str, String str2) {
            byte[] signatureBytes;
            try {
                signatureBytes = Base64.decode(str2, 0);
                Intrinsics.checkNotNullExpressionValue(signatureBytes, "{\n                Base64\u202664.DEFAULT)\n            }");
            } catch (IllegalArgumentException ignored) {
                return false;
            }
            try {
                // SHA1withRSA is verified over the UTF-8 bytes of the signed data, so the data
                // string must match the signed text exactly.
                Signature instance = Signature.getInstance("SHA1withRSA");
                instance.initVerify(publicKey);
                byte[] bytes = str.getBytes(kotlin.text.Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
                instance.update(bytes);
                return instance.verify(signatureBytes);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException(e);
            } catch (InvalidKeyException | SignatureException ignored) {
                return false;
            }
        }
    }

    /**
     * Starts a purchase from the given activity, which replaces the activity field used for later
     * toasts and recreate.
     */
    public final void onPurchaseClicked(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        e_2 newClient = null;
        e_2 client = billingClient;
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            client = null;
        }
        // When c() is true the details are queried at once; otherwise a new client is built and
        // its listener queries them on b() of 0.
        if (client.c()) {
            querySkuDetails();
        } else {
            // The new client replaces the field, so later calls and endConnection use it.
            e_2 builtClient = e_2.e(activity).b().c(purchaseListener).a();
            Intrinsics.checkNotNullExpressionValue(builtClient, "newBuilder(activity).ena\u2026istener(listener).build()");
            billingClient = builtClient;
            if (builtClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            } else {
                newClient = builtClient;
            }
            // Unlike setup, success here goes straight to querySkuDetails and does not re-query
            // existing purchases.
            newClient.h(new f_2() {
                @Override
                public void a(c_2 billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                    if (billingResult.b() == 0) {
                        BillingManager.onBillingReady(BillingManager.this);
                    } else {
                        BillingManager.reportBillingError(BillingManager.this, "Billing setup Fails", "clickPurchaseAlMulkApp -> " + billingResult.a() + " -> " + billingResult.b());
                    }
                }

                @Override
                public void b() {
                    BillingManager.reportBillingError(BillingManager.this, "Billing setup Fails", "clickPurchaseAlMulkApp -> onBillingServiceDisconnected ");
                }
            });
        }
    }

    /**
     * Static bridge called from the anonymous listener; it only runs querySkuDetails.
     */
    public static final void onBillingReady(BillingManager billingManager) {
        billingManager.querySkuDetails();
    }

    /**
     * Static bridge that only forwards both strings to showMessage.
     */
    public static final void reportBillingError(BillingManager billingManager, String str, String str2) {
        billingManager.showMessage(str, str2);
    }

    /**
     * Holds no members; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }


}
