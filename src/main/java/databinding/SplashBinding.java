/*
 * Holds typed references to the views of the splash layout. inflate builds the layout without a
 * parent and calls bind. bind finds each required child by id in a fixed order and, if all are
 * present, wraps them in a new binding whose root is the layout itself. The caller shows getRoot()
 * and then works through the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.ads.nativetemplates.TemplateView;

/**
 * Generated-style binding for @layout/activity_splash.
 */
public final class SplashBinding {
    /**
     * The layout's root view, which bind casts to ConstraintLayout.
     */
    @NonNull public final ConstraintLayout root;
    @NonNull public final LinearLayout initialLayout;
    @NonNull public final LinearLayout progressLayout;
    @NonNull public final LinearLayout startLayout;
    @NonNull public final ProgressBar animProgressBar;
    @NonNull public final TextView animPercentText;
    @NonNull public final FrameLayout nativeAdContainer;
    @NonNull public final ProgressBar nativeAdLoading;
    @NonNull public final TextView nativeAdPlaceholder;
    @NonNull public final TemplateView nativeAdView;

    /**
     * Stores the given views as they are; bind is the usual way to obtain them.
     */
    public SplashBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout initialLayout,
            @NonNull LinearLayout progressLayout, @NonNull LinearLayout startLayout,
            @NonNull ProgressBar animProgressBar, @NonNull TextView animPercentText,
            @NonNull FrameLayout nativeAdContainer, @NonNull ProgressBar nativeAdLoading,
            @NonNull TextView nativeAdPlaceholder, @NonNull TemplateView nativeAdView) {
        this.root = root;
        this.initialLayout = initialLayout;
        this.progressLayout = progressLayout;
        this.startLayout = startLayout;
        this.animProgressBar = animProgressBar;
        this.animPercentText = animPercentText;
        this.nativeAdContainer = nativeAdContainer;
        this.nativeAdLoading = nativeAdLoading;
        this.nativeAdPlaceholder = nativeAdPlaceholder;
        this.nativeAdView = nativeAdView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must set or add the root
        // itself.
        return bind(inflater.inflate(R.layout.activity_splash, null, false));
    }

    /** Throws a NullPointerException naming the first missing view. */
    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, and id still holds the id last tried, which
        // names the missing view afterwards.
        missingId: {
            id = R.id.initialLayout;
            LinearLayout initialLayout = ViewBindings.findChildViewById(rootView, id);
            if (initialLayout == null) {
                break missingId;
            }
            id = R.id.progressLayout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            id = R.id.startLayout;
            LinearLayout startLayout = ViewBindings.findChildViewById(rootView, id);
            if (startLayout == null) {
                break missingId;
            }
            id = R.id.animProgressBar;
            ProgressBar animProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (animProgressBar == null) {
                break missingId;
            }
            id = R.id.animPercentText;
            TextView animPercentText = ViewBindings.findChildViewById(rootView, id);
            if (animPercentText == null) {
                break missingId;
            }
            id = R.id.nativeAdContainer;
            FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdContainer == null) {
                break missingId;
            }
            id = R.id.nativeAdLoading;
            ProgressBar nativeAdLoading = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLoading == null) {
                break missingId;
            }
            id = R.id.nativeAdPlaceholder;
            TextView nativeAdPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdPlaceholder == null) {
                break missingId;
            }
            id = R.id.nativeAdView;
            TemplateView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }
            // Reached only when all nine children were found; a root that is not a
            // ConstraintLayout fails here with a ClassCastException.
            return new SplashBinding((ConstraintLayout) rootView, initialLayout, progressLayout, startLayout,
                    animProgressBar, animPercentText, nativeAdContainer, nativeAdLoading, nativeAdPlaceholder,
                    nativeAdView);
        }
        // Runs only after a break and turns the id into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        // Example: if progressLayout is missing, id still holds R.id.progressLayout, and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
