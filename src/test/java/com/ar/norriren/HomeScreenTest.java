/*
 * Drives the home screen through Robolectric and checks where each tap leads. Every card, drawer
 * entry and header button is clicked, and the test reads the next started intent or the dialog
 * that appears. A shared ad step counter, AdState.step, is reset before each test because some
 * taps show an ad first and open their screen only afterwards. The tests also cover the rating
 * dialog shown on back or exit, and a stored purchase that hides the remove-ads entries once the
 * screen is created again.
 */
package com.ar.norriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ar.norriren.ArShow.main.MainActivity_Ar;
import com.ar.norriren.Comapss.ActivityGPSCompass;
import com.ar.norriren.Languages.LanguagesActivity1;
import com.ar.norriren.NorriRen.NorriRenActivity;
import com.ar.norriren.activities.HomeActivity;
import com.ar.norriren.ads.BlockingAdsActivity;
import com.ar.norriren.areacalculator.Map;
import com.ar.norriren.clinometer.ClinometerActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.ar.norriren.levelmeter.LevelMeterActivity;
import com.ar.norriren.tv_remote.TvRemoteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppPrefs;
import counters.AdState;
import testing.AppTest;

public class HomeScreenTest extends AppTest {
    private HomeActivity home;
    /**
     * The controller is kept, not just the activity, so a test can pause and resume the same
     * HomeActivity instance as if the user had left and come back.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void openHome() {
        // AdState.step is static and survives between tests, so it is reset here; otherwise the
        // on/off ad pattern checked in everyThirdCardTapAfterTheFirstWaitsForAnAd would start from
        // wherever the previous test stopped.
        AdState.step = 0;
        pauseFrames();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    /**
     * Clicks the view, advances 200 ms so a tap that shows an ad before launching still reaches
     * its launch, and returns the class name of the started activity. It returns null when nothing
     * was started.
     */
    private String tap(int id) {
        home.findViewById(id).performClick();
        idle(200);
        Intent next = nextStarted(home);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachCardOpensItsScreenThroughTheAdCycle() {
        // The seven taps share one ad counter, so by the pattern checked below taps 2 and 5 (GPS
        // compass and inclinometer) wait for an ad; the 200 ms in tap is what lets those two still
        // open their screens.
        assertEquals(NorriRenActivity.class.getName(), tap(R.id.cv_satellite_finder));
        assertEquals(ActivityGPSCompass.class.getName(), tap(R.id.cv_gps_compass));
        assertEquals(Map.class.getName(), tap(R.id.cv_area_calculator));
        assertEquals(LevelMeterActivity.class.getName(), tap(R.id.cv_level_meter));
        assertEquals(ClinometerActivity.class.getName(), tap(R.id.cv_inclinometer));
        assertEquals(TvRemoteActivity.class.getName(), tap(R.id.cv_tv_remote));
        assertEquals(MainActivity_Ar.class.getName(), tap(R.id.adcard));
    }

    @Test
    public void tvRemoteAndRemoveAdsOpenAgainAfterComingBack() {
        assertEquals(TvRemoteActivity.class.getName(), tap(R.id.cv_tv_remote));
        // After the first launch the screen is paused and resumed, and the same card must start
        // the remote again. Whatever the first tap changed must therefore not block a second one.
        controller.pause().resume();
        assertEquals(TvRemoteActivity.class.getName(), tap(R.id.cv_tv_remote));
        controller.pause().resume();
        assertEquals(BlockingAdsActivity.class.getName(), tap(R.id.remove_iv));
    }

    @Test
    public void everyThirdCardTapAfterTheFirstWaitsForAnAd() {
        List<Boolean> adShown = new ArrayList<>();
        // Eight taps on one card; the ad dialog is checked right after the click and before any
        // time passes, which is when a waiting ad is visible.
        for (int i = 0; i < 8; i++) {
            home.findViewById(R.id.cv_level_meter).performClick();
            adShown.add(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            idle(200);
            // Clears the recorded dialog so the next iteration only sees a dialog opened by its
            // own tap.
            ShadowDialog.reset();
            // The screen opens on every tap, whether an ad was shown first or not.
            assertEquals(LevelMeterActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        }
        // Ads show on taps 2, 5 and 8, that is once the first tap is done and then every third tap
        // after it.
        assertEquals(List.of(false, true, false, false, true, false, false, true), adShown);
    }

    @Test
    public void drawerOpensAndLeadsOn() {
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        home.findViewById(R.id.menu_iv).performClick();
        // The menu button opens the drawer from the start edge before its entries are clicked.
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        home.findViewById(R.id.dr_share_app).performClick();
        // Share starts a chooser that wraps the real intent, and the package name is sent as the
        // shared text.
        Intent share = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.dr_rate_app).performClick();
        // Rate opens a store details URI and More apps opens a store search URI.
        assertTrue(nextStarted(home).getData().toString().startsWith("market://details?id="));
        home.findViewById(R.id.dr_more_apps).performClick();
        assertTrue(nextStarted(home).getData().toString().startsWith("market://search"));
        home.findViewById(R.id.dr_privacy_policy).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted(home).getAction());
        assertEquals(BlockingAdsActivity.class.getName(), tap(R.id.dr_remove_ads));
        // Choosing languages also finishes the home screen, which is why isFinishing is checked
        // after this tap.
        assertEquals(LanguagesActivity1.class.getName(), tap(R.id.txt_languages));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backShowsTheRatingDialogThatLeadsToFeedbackOrTheStore() {
        // Back does not close the screen; it opens a rating dialog first.
        home.getOnBackPressedDispatcher().onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(home.isFinishing());
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2);
        Intent feedback = nextStarted(home);
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) feedback.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // The drawer's exit entry shows the same rating dialog; a rating of 5 leads to the store
        // details URI instead of feedback.
        home.findViewById(R.id.dr_exit_app).performClick();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(5);
        assertTrue(nextStarted(home).getData().toString().startsWith("market://details?id="));
    }

    @Test
    public void removeAdsEntriesHideOnceThePurchaseIsRecorded() {
        assertEquals(View.VISIBLE, home.findViewById(R.id.remove_iv).getVisibility());
        // The purchase flag is read when the screen is created, so a new HomeActivity is built to
        // see both remove-ads entries hidden.
        AppPrefs.setAppPurchased(home, true);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(View.GONE, home.findViewById(R.id.remove_iv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.dr_remove_ads).getVisibility());
    }
}
