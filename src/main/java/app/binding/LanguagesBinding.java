/*
 * Binds the language-selection screen's views into one object. inflate builds activity_languages
 * unattached, adds it to a parent if asked, and passes the tree to bind. bind looks up twelve
 * required ids beneath the root, in a fixed order, then casts the root to ConstraintLayout and
 * calls the constructor. That includes a second ConstraintLayout, parentconstl, looked up apart
 * from the root. The first lookup that returns null stops bind with a NullPointerException naming
 * that id, so a returned binding has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBindings;

/**
 * Generated-style binding for @layout/activity_languages
 *
 * Root view type: ConstraintLayout
 *
 * Views found from the XML:
 *   adviewnative   → ConstraintLayout  (inner container)
 *   bottomlayouts  → CardView
 *   cardView       → CardView
 *   guideline2     → Guideline
 *   loadingAd      → ProgressBar
 *   nativeAd       → TemplateView
 *   parentconstl   → ConstraintLayout
 *   recycleultra   → RecyclerView
 *   rightarrow     → TextView
 *   selectlanguagetxt → TextView
 *   txt_extra      → TextView
 *   txtloading     → TextView
 */
public final class LanguagesBinding {

    /** The root ConstraintLayout — returned by getRoot(). */
    @NonNull public final ConstraintLayout root;

    // ── Views ────────────────────────────────────────────

    @NonNull public final ConstraintLayout adViewNative;
    @NonNull public final CardView         bottomLayout;
    @NonNull public final CardView         cardView;
    /**
     * A Guideline draws nothing and only serves as a ConstraintLayout anchor, but bind still
     * requires it; removing guideline2 from the layout makes bind throw.
     */
    @NonNull public final Guideline        guideline;
    @NonNull public final ProgressBar      loadingProgress;
    @NonNull public final TemplateView     nativeAd;
    /**
     * Found by the parentconstl id through a lookup beneath the root. The root itself is never
     * looked up, only cast at the end of bind.
     */
    @NonNull public final ConstraintLayout parentLayout;
    /**
     * Bound from recycleultra. Only the view's presence and type are checked here.
     */
    @NonNull public final RecyclerView     recyclerView;
    @NonNull public final TextView         rightArrow;
    @NonNull public final TextView         languageText;
    @NonNull public final TextView         extraText;
    @NonNull public final TextView         loadingText;

    // ── Constructor ──────────────────────────────────────

    public LanguagesBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout adViewNative,
            @NonNull CardView         bottomLayout,
            @NonNull CardView         cardView,
            @NonNull Guideline        guideline,
            @NonNull ProgressBar      loadingProgress,
            @NonNull TemplateView     nativeAd,
            @NonNull ConstraintLayout parentLayout,
            @NonNull RecyclerView     recyclerView,
            @NonNull TextView         rightArrow,
            @NonNull TextView         languageText,
            @NonNull TextView         extraText,
            @NonNull TextView         loadingText) {

        // The fields are copied without checks, so an instance built directly can hold nulls
        // despite the @NonNull marks. bind constructs one only after every lookup is non-null.
        this.root            = root;
        this.adViewNative    = adViewNative;
        this.bottomLayout    = bottomLayout;
        this.cardView        = cardView;
        this.guideline       = guideline;
        this.loadingProgress = loadingProgress;
        this.nativeAd        = nativeAd;
        this.parentLayout    = parentLayout;
        this.recyclerView    = recyclerView;
        this.rightArrow      = rightArrow;
        this.languageText    = languageText;
        this.extraText       = extraText;
        this.loadingText     = loadingText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    // ============================================================
    //  INFLATE METHODS
    // ============================================================

    @NonNull
    public static LanguagesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root gets no parent-built layout params and stays
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LanguagesBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup   parent,
                                           boolean               attachToParent) {

        // parent is passed so the inflater can build the root's layout params from it. Attaching
        // is always false, so the call returns the layout root itself rather than the parent.
        View inflatedView = inflater.inflate(
                R.layout.activity_languages,
                parent,
                false
        );

        if (attachToParent) {
            // parent must be non-null here. The one-argument inflate passes false, so it does not
            // reach this line.
            parent.addView(inflatedView);
        }

        // bind receives the layout root, not the parent, whether or not the root was attached.
        return bind(inflatedView);
    }

    // ============================================================
    //  BIND METHOD
    //  Throws a NullPointerException naming the first missing view.
    // ============================================================

    @NonNull
    public static LanguagesBinding bind(@NonNull View rootView) {

        // ID of the view being looked up; reported if that view is missing
        int id;
        // A break leaves the labeled block with id naming the failed lookup. The return at the
        // block's end is its only normal exit, so the code after it runs only for a missing view.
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
            id = R.id.cardView;
            CardView         cardView        = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            // guideline2 feeds the field guideline, dropping the digit.
            id = R.id.guideline2;
            Guideline        guideline       = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }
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
            id = R.id.parentconstl;
            ConstraintLayout parentLayout    = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (parentLayout == null) {
                break missingId;
            }
            // Renaming recycleultra or selectlanguagetxt in the layout also needs the matching
            // R.id changed here. The fields recyclerView and languageText do not follow those ids.
            id = R.id.recycleultra;
            RecyclerView     recyclerView    = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.rightarrow;
            TextView         rightArrow      = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightArrow == null) {
                break missingId;
            }
            id = R.id.selectlanguagetxt;
            TextView         languageText    = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (languageText == null) {
                break missingId;
            }
            id = R.id.txt_extra;
            TextView         extraText       = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }
            id = R.id.txtloading;
            TextView         loadingText     = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            // The cast is the last step, so a layout whose root is not a ConstraintLayout fails
            // with ClassCastException only after all twelve lookups pass.
            return new LanguagesBinding(
                    (ConstraintLayout) rootView,   // root is always this ConstraintLayout
                    adViewNative,
                    bottomLayout,
                    cardView,
                    guideline,
                    loadingProgress,
                    nativeAd,
                    parentLayout,
                    recyclerView,
                    rightArrow,
                    languageText,
                    extraText,
                    loadingText
            );
        }
        // Example: if every view up to rightarrow is found but selectlanguagetxt is absent, id
        // holds R.id.selectlanguagetxt and the message ends in id/selectlanguagetxt.
        String resourceName = rootView.getResources().getResourceName(id);
        // Both inflate overloads return bind's result without catching, so this exception reaches
        // their callers as well.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
