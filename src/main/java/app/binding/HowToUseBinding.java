/*
 * Binds the how-to-use screen's views into one object. inflate builds activity_howto_use
 * unattached, adds it to a parent if asked, and calls bind. bind looks up eight required ids
 * beneath the root, in a fixed order, before calling the constructor. The root itself is not
 * looked up; it is cast to ConstraintLayout only at the constructor call, after every lookup has
 * passed. The first id whose lookup returns null ends bind with a NullPointerException naming that
 * id's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBindings;

/**
 * Generated-style binding for @layout/activity_howto_use
 *
 * Root view type: ConstraintLayout
 *
 * Views found from the XML:
 *   adviewnative  → ConstraintLayout  (inner container)
 *   bottomlayouts → CardView
 *   btn_allow     → TextView
 *   loadingAd     → ProgressBar
 *   nativeAd      → TemplateView
 *   scrollView2   → ScrollView
 *   toolbar       → RelativeLayout
 *   txtloading    → TextView
 */
public final class HowToUseBinding {

    /** The root ConstraintLayout — returned by getRoot(). */
    @NonNull public final ConstraintLayout root;

    // ── Views ────────────────────────────────────────────

    @NonNull public final ConstraintLayout adViewNative;
    @NonNull public final CardView         bottomLayout;
    /**
     * Typed as TextView, so btn_allow may be any TextView subclass in the layout, a Button
     * included.
     */
    @NonNull public final TextView         allowButton;
    @NonNull public final ProgressBar      loadingProgress;
    @NonNull public final TemplateView     nativeAd;
    /**
     * Bound from scrollView2. The field name drops the digit, so searching for the layout id will
     * not turn up this field.
     */
    @NonNull public final ScrollView       scrollView;
    @NonNull public final RelativeLayout   toolbar;
    @NonNull public final TextView         loadingText;

    // ── Constructor ──────────────────────────────────────

    public HowToUseBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout adViewNative,
            @NonNull CardView         bottomLayout,
            @NonNull TextView         allowButton,
            @NonNull ProgressBar      loadingProgress,
            @NonNull TemplateView     nativeAd,
            @NonNull ScrollView       scrollView,
            @NonNull RelativeLayout   toolbar,
            @NonNull TextView         loadingText) {

        this.root             = root;
        this.adViewNative     = adViewNative;
        this.bottomLayout     = bottomLayout;
        this.allowButton      = allowButton;
        this.loadingProgress  = loadingProgress;
        this.nativeAd         = nativeAd;
        this.scrollView       = scrollView;
        this.toolbar          = toolbar;
        this.loadingText      = loadingText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    // ============================================================
    //  INFLATE METHODS
    // ============================================================

    @NonNull
    public static HowToUseBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the inflater has no
        // parent to build the root's layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HowToUseBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup   parent,
                                          boolean               attachToParent) {

        // Step 1 — inflate the XML into a live View tree
        View inflatedView = inflater.inflate(
                R.layout.activity_howto_use,
                parent,
                false
        );

        // Step 2 — optionally attach to parent
        if (attachToParent) {
            // Attached here after inflating with false, so inflatedView stays the layout root that
            // bind searches. parent must be non-null when attachToParent is true.
            parent.addView(inflatedView);
        }

        // Step 3 — wire up every view inside bind()
        return bind(inflatedView);
    }

    // ============================================================
    //  BIND METHOD
    //  Throws a NullPointerException naming the first missing view.
    // ============================================================

    @NonNull
    public static HowToUseBinding bind(@NonNull View rootView) {

        // ID of the view being looked up; reported if that view is missing
        int id;
        // Every break is preceded by storing the id that is about to be looked up, so the code
        // after the block sees the id that failed.
        missingId: {
            id = R.id.adviewnative;
            ConstraintLayout adViewNative    = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (adViewNative == null) {
                break missingId;
            }
            id = R.id.bottomlayouts;
            CardView         bottomLayout    = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.btn_allow;
            TextView         allowButton     = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }
            // Ids of the same name share one R.id value across all layouts, so this lookup finds
            // the right loadingAd only because it searches beneath rootView.
            id = R.id.loadingAd;
            ProgressBar      loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.nativeAd;
            TemplateView     nativeAd        = (TemplateView) ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }
            id = R.id.scrollView2;
            ScrollView       scrollView      = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            RelativeLayout   toolbar         = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.txtloading;
            TextView         loadingText     = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // The rootView cast runs only after all eight lookups succeed, so a wrong root type
            // shows up as ClassCastException rather than as a missing-view error.
            return new HowToUseBinding(
                    (ConstraintLayout) rootView,   // root cast
                    adViewNative,
                    bottomLayout,
                    allowButton,
                    loadingProgress,
                    nativeAd,
                    scrollView,
                    toolbar,
                    loadingText
            );
        }
        // Reached only by a break. If the toolbar lookup failed, for example, getResourceName
        // returns a package:type/entry name ending in id/toolbar.
        String resourceName = rootView.getResources().getResourceName(id);
        // inflate returns bind's result directly, so its callers get this same exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
