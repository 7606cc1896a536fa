/*
 * Ties the drawer's seven text entries to typed fields. bind looks up each required child by id in
 * a fixed order and stops at the first missing one, throwing with that id's resource name. Only
 * when all seven are found does it build the binding. The root view is cast to LinearLayout, so
 * bind needs the drawer's own root view and not a parent of it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import androidx.viewbinding.ViewBindings;

/**
 * Generated-style binding for @layout/navigation_drawer, the drawer included in activity_home.
 */
public final class NavigationBinding {
    @NonNull public final LinearLayout root;
    @NonNull public final TextView exitApp;
    @NonNull public final TextView moreApps;
    @NonNull public final TextView privacyPolicy;
    @NonNull public final TextView rateApp;
    @NonNull public final TextView removeAds;
    @NonNull public final TextView shareApp;
    /**
     * Bound from txt_languages, while every other entry uses an id with the dr_ prefix.
     */
    @NonNull public final TextView languages;

    public NavigationBinding(@NonNull LinearLayout root, @NonNull TextView exitApp, @NonNull TextView moreApps,
            @NonNull TextView privacyPolicy, @NonNull TextView rateApp, @NonNull TextView removeAds,
            @NonNull TextView shareApp, @NonNull TextView languages) {
        this.root = root;
        this.exitApp = exitApp;
        this.moreApps = moreApps;
        this.privacyPolicy = privacyPolicy;
        this.rateApp = rateApp;
        this.removeAds = removeAds;
        this.shareApp = shareApp;
        this.languages = languages;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /** Throws a NullPointerException naming the first missing view. */
    @NonNull
    public static NavigationBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each failed lookup breaks out with id still set to the missing view and
        // skips the constructor call. The exception after the block then names that view.
        missingId: {
            id = R.id.dr_exit_app;
            TextView exitApp = ViewBindings.findChildViewById(rootView, id);
            if (exitApp == null) {
                break missingId;
            }
            id = R.id.dr_more_apps;
            TextView moreApps = ViewBindings.findChildViewById(rootView, id);
            if (moreApps == null) {
                break missingId;
            }
            id = R.id.dr_privacy_policy;
            TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (privacyPolicy == null) {
                break missingId;
            }
            id = R.id.dr_rate_app;
            TextView rateApp = ViewBindings.findChildViewById(rootView, id);
            if (rateApp == null) {
                break missingId;
            }
            id = R.id.dr_remove_ads;
            TextView removeAds = ViewBindings.findChildViewById(rootView, id);
            if (removeAds == null) {
                break missingId;
            }
            id = R.id.dr_share_app;
            TextView shareApp = ViewBindings.findChildViewById(rootView, id);
            if (shareApp == null) {
                break missingId;
            }
            id = R.id.txt_languages;
            TextView languages = ViewBindings.findChildViewById(rootView, id);
            if (languages == null) {
                break missingId;
            }
            // If the root is not a LinearLayout, this cast throws ClassCastException rather than
            // the NullPointerException used for missing children.
            return new NavigationBinding((LinearLayout) rootView, exitApp, moreApps, privacyPolicy, rateApp,
                    removeAds, shareApp, languages);
        }
        // getResourceName throws Resources.NotFoundException if the id has no name in rootView's
        // resources.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
