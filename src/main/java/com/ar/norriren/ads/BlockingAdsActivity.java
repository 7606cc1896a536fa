/*
 * Shows the remove-ads screen and starts the purchase through BillingManager. onCreate inflates
 * the layout, hides the back icon when the launching intent carries from=splash, and wires the
 * back and remove-ads buttons to static handlers. Each remove-ads tap ends any earlier billing
 * connection and starts a fresh purchase flow. Going back or destroying the screen ends the
 * current connection. When opened from the splash screen, going back also opens HomeActivity.
 */
package com.ar.norriren.ads;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ar.norriren.activities.HomeActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.ads.BillingManager;

public final class BlockingAdsActivity extends AppCompatActivity {
    /**
     * Null until the first remove-ads tap; each tap replaces it with a new manager.
     */
    public BillingManager billingHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the findViewById calls below, which look up views in this layout.
        initLayout();

        // When launched from the splash, the back icon is hidden; the system back action still
        // works and leads to HomeActivity.
        if (Intrinsics.areEqual(getIntent().getStringExtra("from"), "splash")) {
            ((ImageView) this.findViewById(R.id.back_iv)).setVisibility(View.GONE);
        }


        // Both click handlers are static and receive this activity as an explicit argument.
        BlockingAdsActivity activity = this;
        ((ImageView) this.findViewById(R.id.back_iv)).setOnClickListener((it) ->
                onBackClick(activity, it));
        ((TextView) this.findViewById(R.id.remove_ads_btn)).setOnClickListener((it) ->
                onRemoveAdsClick(activity, it));
    }

    public final String initLayout() {

        this.setContentView(R.layout.activity_blocking_ads);
        String header = "remove_ads";
        return header;
    }

    public void onBackPressed() {
        super.onBackPressed();

        // Starts HomeActivity and finishes this screen, so going back from here lands in the app
        // rather than on the splash.
        if (Intrinsics.areEqual(getIntent().getStringExtra("from"), "splash")) {
            Intent intent = new Intent(this, HomeActivity.class);
            startActivity(intent);
            finish();
        }

        if (this.billingHelper != null) {
            BillingManager billingHelper;
            if (this.billingHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClass");
            }
            billingHelper = this.billingHelper;
            if (billingHelper != null) {
                billingHelper.endConnection();
            }
        }

    }

    public void onDestroy() {
        super.onDestroy();
        // Ends the billing connection when the screen goes away; if no tap was ever made, the
        // field is null and nothing is ended.
        if (this.billingHelper != null) {
            BillingManager billingHelper;

            if (this.billingHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClass");
            }

            billingHelper = this.billingHelper;
            if (billingHelper != null) {
                billingHelper.endConnection();
            }
        }

    }

    public static final void onBackClick(@NotNull BlockingAdsActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.onBackPressed();
    }

    public static final void onRemoveAdsClick(@NotNull BlockingAdsActivity activity,
                                              View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((TextView) activity.findViewById(R.id.loading_tv)).setVisibility(View.VISIBLE);
        // The previous manager's connection is ended before a new manager replaces it, so repeated
        // taps end older connections.
        if (activity.billingHelper != null) {
            if (activity.billingHelper == null) {
                Intrinsics
                        .throwUninitializedPropertyAccessException("billingClass");
            }

            if (activity.billingHelper != null) {
                activity.billingHelper.endConnection();
            }
        }

        activity.billingHelper = new BillingManager(activity);
        activity.billingHelper.onPurchaseClicked(activity);
    }


}
