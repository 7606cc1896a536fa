/*
 * Builds a typed holder for the home screen's views. inflate loads activity_home without attaching
 * it, adds it to a parent if asked, and hands the tree to bind. bind looks up each required id
 * beneath the root in a fixed order and passes the results to the constructor. The root must be a
 * DrawerLayout, and that one object fills both root and drawerLayout. The included navigation
 * layout is bound through NavigationBinding.bind and sits one level down in the navigation field.
 * The first lookup that returns null ends bind with a NullPointerException naming that id, so a
 * binding is returned only when every view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.ads.nativetemplates.TemplateView;

import androidx.viewbinding.ViewBindings;

/**
 * Binding wrapper for activity_home.xml
 */
public final class HomeBinding {

    // ── All views from activity_home.xml ──
    public final ImageView mainImage, arImage, gpsImage, gpsCompassImage,
            levelImage, menuIcon, removeIcon;
    public final TextView gpsText, levelMeterText, satelliteFinderText,
            satelliteFinderArText, satelliteFinderGpsText, loadingText;
    /**
     * Each card is declared as CardView, so bind casts every lookup result to that type; a layout
     * that puts another widget class under one of these ids fails with ClassCastException inside
     * bind.
     */
    public final CardView adCard, areaCalculatorCard, gpsCompassCard,
            inclinometerCard, levelMeterCard, satelliteFinderCard,
            tvRemoteCard;
    public final ConstraintLayout adContainer;
    public final ProgressBar loadingProgress;
    public final TemplateView adTemplate;
    /**
     * Both this field and root refer to one object, so drawer state changed through either is seen
     * through the other.
     */
    public final DrawerLayout drawerLayout;     // same view as the root
    public final NavigationBinding navigation;  // nested included layout
    /**
     * Typed only as View, so bind applies no cast to it and any widget class under that id is
     * accepted.
     */
    public final View view;  // the view with id "view"

    // ── Root view — returned by getRoot() ──
    public final DrawerLayout root;


    public HomeBinding(
            @NonNull DrawerLayout root,
            @NonNull ConstraintLayout adContainer,
            @NonNull CardView adCard,
            @NonNull CardView areaCalculatorCard,
            @NonNull CardView gpsCompassCard,
            @NonNull CardView inclinometerCard,
            @NonNull CardView levelMeterCard,
            @NonNull CardView satelliteFinderCard,
            @NonNull CardView tvRemoteCard,
            @NonNull DrawerLayout drawerLayout,
            @NonNull ImageView mainImage,
            @NonNull ImageView arImage,
            @NonNull ImageView gpsImage,
            @NonNull ImageView gpsCompassImage,
            @NonNull ImageView levelImage,
            @NonNull ProgressBar loadingProgress,
            @NonNull ImageView menuIcon,
            @NonNull TemplateView adTemplate,
            @NonNull NavigationBinding navigation,
            @NonNull ImageView removeIcon,
            @NonNull TextView gpsText,
            @NonNull TextView levelMeterText,
            @NonNull TextView satelliteFinderText,
            @NonNull TextView satelliteFinderArText,
            @NonNull TextView satelliteFinderGpsText,
            @NonNull TextView loadingText,
            @NonNull View view) {

        this.root = root;
        this.adContainer = adContainer;
        this.adCard = adCard;
        this.areaCalculatorCard = areaCalculatorCard;
        this.gpsCompassCard = gpsCompassCard;
        this.inclinometerCard = inclinometerCard;
        this.levelMeterCard = levelMeterCard;
        this.satelliteFinderCard = satelliteFinderCard;
        this.tvRemoteCard = tvRemoteCard;
        // When built by bind this receives the same object as root, because bind passes its
        // drawerLayout local for both arguments.
        this.drawerLayout = drawerLayout;
        this.mainImage = mainImage;
        this.arImage = arImage;
        this.gpsImage = gpsImage;
        this.gpsCompassImage = gpsCompassImage;
        this.levelImage = levelImage;
        this.loadingProgress = loadingProgress;
        this.menuIcon = menuIcon;
        this.adTemplate = adTemplate;
        this.navigation = navigation;
        this.removeIcon = removeIcon;
        this.gpsText = gpsText;
        this.levelMeterText = levelMeterText;
        this.satelliteFinderText = satelliteFinderText;
        this.satelliteFinderArText = satelliteFinderArText;
        this.satelliteFinderGpsText = satelliteFinderGpsText;
        this.loadingText = loadingText;
        // Receives bind's viewSpacer local, the view found under R.id.view.
        this.view = view;
    }

    // ── getRoot() — the root view of the layout ──
    @NonNull
    public DrawerLayout getRoot() {
        // When the binding came from bind, this is the same object as drawerLayout.
        return root;
    }

    /**
     * Inflates the layout AND binds all views in one go.
     *
     * @param inflater   LayoutInflater to inflate with
     * @return           Typed binding with all views ready to use
     */
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false. With a null parent the inflater has
        // nothing to build layout params from, so the root element's layout_ attributes are not
        // applied, and the caller must place the root itself.
        return inflate(inflater, null, false);
    }

    /**
     * Full version with parent ViewGroup support.
     *
     * @param inflater    LayoutInflater
     * @param parent      Optional parent ViewGroup
     * @param attachToParent  Whether to add root to parent
     */
    @NonNull
    public static HomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {

        // Step 1: Inflate the XML layout into a View
        View root = inflater.inflate(R.layout.activity_home, parent, false);

        // Step 2: Optionally attach to parent
        if (attachToParent) {
            // Attaching is done here rather than by passing true to inflate. With true, inflate
            // would return the parent instead of the layout root, and bind would search the wrong
            // tree. parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }

        // Step 3: Pass root to bind() to find all child views
        return bind(root);
    }

    /**
     * Finds ALL views in the inflated layout by their IDs.
     * Throws a NullPointerException naming the first required view that is missing.
     *
     * @param root The inflated root View from LayoutInflater
     * @return The fully populated HomeBinding
     */
    @NonNull
    public static HomeBinding bind(@NonNull View root) {

        // ID of the view being looked up; reported if that view is missing
        int id;
        // The labeled block lets each failed lookup jump straight to the throw below, with id
        // still holding the id that failed. The block's only normal exit is the return at its end,
        // so the code after the block runs only when a view is missing.
        missingId: {
            // Each id is stored before its lookup, so the first absent view is the one reported.
            // If adContainer exists but adcard does not, id is R.id.adcard when the break runs.
            id = R.id.adContainer;
            // findChildViewById searches beneath root and returns null when no view has that id.
            // Casting null leaves it null, so the null check that follows still works.
            ConstraintLayout adContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.adcard;
            CardView adCard = (CardView) ViewBindings.findChildViewById(root, id);
            if (adCard == null) {
                break missingId;
            }

            id = R.id.cv_area_calculator;
            CardView areaCalculatorCard = (CardView) ViewBindings.findChildViewById(root, id);
            if (areaCalculatorCard == null) {
                break missingId;
            }

            id = R.id.cv_gps_compass;
            CardView gpsCompassCard = (CardView) ViewBindings.findChildViewById(root, id);
            if (gpsCompassCard == null) {
                break missingId;
            }

            id = R.id.cv_inclinometer;
            CardView inclinometerCard = (CardView) ViewBindings.findChildViewById(root, id);
            if (inclinometerCard == null) {
                break missingId;
            }

            id = R.id.cv_level_meter;
            CardView levelMeterCard = (CardView) ViewBindings.findChildViewById(root, id);
            if (levelMeterCard == null) {
                break missingId;
            }

            id = R.id.cv_satellite_finder;
            CardView satelliteFinderCard = (CardView) ViewBindings.findChildViewById(root, id);
            if (satelliteFinderCard == null) {
                break missingId;
            }

            id = R.id.cv_tv_remote;
            CardView tvRemoteCard = (CardView) ViewBindings.findChildViewById(root, id);
            if (tvRemoteCard == null) {
                break missingId;
            }

            // The root itself is the DrawerLayout
            DrawerLayout drawerLayout = (DrawerLayout) root;

            // By this point root has already been cast to DrawerLayout. A layout whose root is
            // another type fails there with ClassCastException, not the missing-view error, after
            // the eight lookups before the cast have already run.
            id = R.id.ivimg;
            ImageView mainImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (mainImage == null) {
                break missingId;
            }

            id = R.id.ivimgar;
            ImageView arImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (arImage == null) {
                break missingId;
            }

            // ivimggp and ivimggps are distinct ids bound to gpsImage and gpsCompassImage
            // respectively; swapping them here swaps which image each field controls.
            id = R.id.ivimggp;
            ImageView gpsImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (gpsImage == null) {
                break missingId;
            }

            id = R.id.ivimggps;
            ImageView gpsCompassImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (gpsCompassImage == null) {
                break missingId;
            }

            id = R.id.ivimglvl;
            ImageView levelImage = (ImageView) ViewBindings.findChildViewById(root, id);
            if (levelImage == null) {
                break missingId;
            }

            id = R.id.loadingAd;
            ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(root, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.menu_iv;
            ImageView menuIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.myTemplate;
            TemplateView adTemplate = (TemplateView) ViewBindings.findChildViewById(root, id);
            if (adTemplate == null) {
                break missingId;
            }

            // ── Nested included layout ──
            id = R.id.navigation_component;
            // Looked up as a plain View with no cast, because the included layout's root is handed
            // on whole to NavigationBinding.bind.
            View navigationRoot = ViewBindings.findChildViewById(root, id);
            if (navigationRoot == null) {
                break missingId;
            }
            // Nothing here catches exceptions from NavigationBinding.bind. Anything it throws
            // leaves this method unchanged, and the lookups after it, starting with remove_iv, do
            // not run.
            NavigationBinding navigation = NavigationBinding.bind(navigationRoot);

            id = R.id.remove_iv;
            ImageView removeIcon = (ImageView) ViewBindings.findChildViewById(root, id);
            if (removeIcon == null) {
                break missingId;
            }

            id = R.id.txt_gps;
            TextView gpsText = (TextView) ViewBindings.findChildViewById(root, id);
            if (gpsText == null) {
                break missingId;
            }

            id = R.id.txt_lvlmeter;
            TextView levelMeterText = (TextView) ViewBindings.findChildViewById(root, id);
            if (levelMeterText == null) {
                break missingId;
            }

            // The ids keep the layout's spelling, sattelite. Changing the spelling only here names
            // an R.id entry that does not exist, and the code no longer compiles.
            id = R.id.txt_sattelitefinder;
            TextView satelliteFinderText = (TextView) ViewBindings.findChildViewById(root, id);
            if (satelliteFinderText == null) {
                break missingId;
            }

            id = R.id.txt_sattelitefinderar;
            TextView satelliteFinderArText = (TextView) ViewBindings.findChildViewById(root, id);
            if (satelliteFinderArText == null) {
                break missingId;
            }

            id = R.id.txt_sattelitefindergp;
            TextView satelliteFinderGpsText = (TextView) ViewBindings.findChildViewById(root, id);
            if (satelliteFinderGpsText == null) {
                break missingId;
            }

            id = R.id.txtloading;
            TextView loadingText = (TextView) ViewBindings.findChildViewById(root, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.view;
            View viewSpacer = ViewBindings.findChildViewById(root, id);
            if (viewSpacer == null) {
                break missingId;
            }

            // Return the fully populated binding object
            return new HomeBinding(
                    drawerLayout,
                    adContainer,
                    adCard,
                    areaCalculatorCard,
                    gpsCompassCard,
                    inclinometerCard,
                    levelMeterCard,
                    satelliteFinderCard,
                    tvRemoteCard,
                    drawerLayout,
                    mainImage,
                    arImage,
                    gpsImage,
                    gpsCompassImage,
                    levelImage,
                    loadingProgress,
                    menuIcon,
                    adTemplate,
                    navigation,
                    removeIcon,
                    gpsText,
                    levelMeterText,
                    satelliteFinderText,
                    satelliteFinderArText,
                    satelliteFinderGpsText,
                    loadingText,
                    viewSpacer
            );
        }
        // Reached only through a break, with id holding the first missing view's id.
        // getResourceName turns that id into a package:type/entry string; for a missing txt_gps
        // the string ends in id/txt_gps.
        String resourceName = root.getResources().getResourceName(id);
        // Callers of either inflate also see this exception, since inflate returns bind's result
        // without catching anything.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
