/*
 * Binds the permissions screen's views into one object. inflate builds activity_permissions_screen
 * unattached, adds it to a parent if asked, and passes the tree to bind. bind looks up thirteen
 * required ids beneath the root in a fixed order, casts the root to ConstraintLayout, and calls
 * the constructor. These include two RelativeLayouts, two TextView buttons and three images. If
 * any lookup returns null, bind stops at that id and throws a NullPointerException carrying its
 * resource name, so a binding is returned only when all thirteen views were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Generated-style binding for @layout/activity_permissions_screen
 *
 * Root view type: ConstraintLayout
 *
 * Views found from the XML:
 *   adviewnative      → ConstraintLayout  (inner container)
 *   bottomlayouts     → CardView
 *   btn_allow         → TextView
 *   btn_proceed       → TextView
 *   clicklayout       → RelativeLayout
 *   imgstorage        → ImageView
 *   loadingAd         → ProgressBar
 *   nativeAd          → TemplateView
 *   permcamera        → ImageView
 *   permlocation      → ImageView
 *   scrollView3       → ScrollView
 *   toolbar           → RelativeLayout
 *   txtloading        → TextView
 */
public final class PermissionsBinding {

    /** The root ConstraintLayout — returned by getRoot(). */
    @NonNull public final ConstraintLayout root;

    // ── Views ────────────────────────────────────────────

    @NonNull public final ConstraintLayout adViewNative;
    @NonNull public final CardView         bottomLayout;
    /**
     * Both buttons are typed as TextView, so the layout may use a Button or a plain TextView under
     * btn_allow and btn_proceed.
     */
    @NonNull public final TextView         allowButton;
    @NonNull public final TextView         proceedButton;
    /**
     * clicklayout is its own RelativeLayout, looked up separately from toolbar, which shares the
     * type.
     */
    @NonNull public final RelativeLayout   clickLayout;
    /**
     * imgstorage feeds storageImage, permcamera feeds cameraPermissionImage, and permlocation
     * feeds locationPermissionImage. The field names do not follow the ids, so changing either
     * side needs the mapping in bind kept in step.
     */
    @NonNull public final ImageView        storageImage;
    @NonNull public final ProgressBar      loadingProgress;
    @NonNull public final TemplateView     nativeAd;
    @NonNull public final ImageView        cameraPermissionImage;
    @NonNull public final ImageView        locationPermissionImage;
    /**
     * Bound from scrollView3. HowToUseBinding's field of the same name comes from scrollView2.
     */
    @NonNull public final ScrollView       scrollView;
    @NonNull public final RelativeLayout   toolbar;
    @NonNull public final TextView         loadingText;

    // ── Constructor ──────────────────────────────────────

    public PermissionsBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout adViewNative,
            @NonNull CardView         bottomLayout,
            @NonNull TextView         allowButton,
            @NonNull TextView         proceedButton,
            @NonNull RelativeLayout   clickLayout,
            @NonNull ImageView        storageImage,
            @NonNull ProgressBar      loadingProgress,
            @NonNull TemplateView     nativeAd,
            @NonNull ImageView        cameraPermissionImage,
            @NonNull ImageView        locationPermissionImage,
            @NonNull ScrollView       scrollView,
            @NonNull RelativeLayout   toolbar,
            @NonNull TextView         loadingText) {

        // The fields are copied without checks, so an instance built directly can hold nulls
        // despite the @NonNull marks. bind calls this only after every lookup is non-null.
        this.root                    = root;
        this.adViewNative            = adViewNative;
        this.bottomLayout            = bottomLayout;
        this.allowButton             = allowButton;
        this.proceedButton           = proceedButton;
        this.clickLayout             = clickLayout;
        this.storageImage            = storageImage;
        this.loadingProgress         = loadingProgress;
        this.nativeAd                = nativeAd;
        this.cameraPermissionImage   = cameraPermissionImage;
        this.locationPermissionImage = locationPermissionImage;
        this.scrollView              = scrollView;
        this.toolbar                 = toolbar;
        this.loadingText             = loadingText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root given to the constructor; bind passes rootView itself here.
        return root;
    }

    // ============================================================
    //  INFLATE METHODS
    // ============================================================

    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the root gets no parent-built layout params and the caller
        // places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PermissionsBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup   parent,
                                             boolean               attachToParent) {

        // Attaching is always false in this call, so it returns the layout root even when a parent
        // is given. The parent only supplies the root's layout params.
        View inflatedView = inflater.inflate(
                R.layout.activity_permissions_screen,
                parent,
                false
        );

        if (attachToParent) {
            // parent must be non-null when attachToParent is true. The one-argument inflate passes
            // false and never gets here.
            parent.addView(inflatedView);
        }

        // bind searches beneath the inflated root whether or not it was attached.
        return bind(inflatedView);
    }

    // ============================================================
    //  BIND METHOD
    //  Throws a NullPointerException naming the first missing view.
    // ============================================================

    @NonNull
    public static PermissionsBinding bind(@NonNull View rootView) {

        // ID of the view being looked up; reported if that view is missing
        int id;
        // Each id is stored before its lookup, and a null result breaks out of this block. The
        // code after the block therefore runs only on a failure, with id naming the failed view.
        missingId: {
            id = R.id.adviewnative;
            ConstraintLayout adViewNative            = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (adViewNative == null) {
                break missingId;
            }
            id = R.id.bottomlayouts;
            CardView         bottomLayout            = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }
            id = R.id.btn_allow;
            TextView         allowButton             = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (allowButton == null) {
                break missingId;
            }
            id = R.id.btn_proceed;
            TextView         proceedButton           = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (proceedButton == null) {
                break missingId;
            }
            id = R.id.clicklayout;
            RelativeLayout   clickLayout             = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (clickLayout == null) {
                break missingId;
            }
            id = R.id.imgstorage;
            ImageView        storageImage            = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (storageImage == null) {
                break missingId;
            }
            id = R.id.loadingAd;
            ProgressBar      loadingProgress         = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }
            id = R.id.nativeAd;
            TemplateView     nativeAd                = (TemplateView) ViewBindings.findChildViewById(rootView, id);
            if (nativeAd == null) {
                break missingId;
            }
            id = R.id.permcamera;
            ImageView        cameraPermissionImage   = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cameraPermissionImage == null) {
                break missingId;
            }
            id = R.id.permlocation;
            ImageView        locationPermissionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (locationPermissionImage == null) {
                break missingId;
            }
            id = R.id.scrollView3;
            ScrollView       scrollView              = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // toolbar is also an id in activity_howto_use, and one R.id value serves both layouts.
            // This lookup finds this screen's toolbar only because it searches beneath this
            // rootView.
            id = R.id.toolbar;
            RelativeLayout   toolbar                 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.txtloading;
            TextView         loadingText             = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // The root cast runs last, so a layout whose root is not a ConstraintLayout fails with
            // ClassCastException only after all thirteen lookups pass.
            return new PermissionsBinding(
                    (ConstraintLayout) rootView,   // root is always this ConstraintLayout
                    adViewNative,
                    bottomLayout,
                    allowButton,
                    proceedButton,
                    clickLayout,
                    storageImage,
                    loadingProgress,
                    nativeAd,
                    cameraPermissionImage,
                    locationPermissionImage,
                    scrollView,
                    toolbar,
                    loadingText
            );
        }
        // Example: if the first eight views are found but permcamera is absent, id holds
        // R.id.permcamera and getResourceName yields a package:type/entry name ending in
        // id/permcamera.
        String resourceName = rootView.getResources().getResourceName(id);
        // inflate returns bind's result directly, so callers of either inflate overload receive
        // this exception too.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
