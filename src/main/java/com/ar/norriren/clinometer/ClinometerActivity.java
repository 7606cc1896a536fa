/*
 * Shows an inclinometer view driven by a sensor helper, and offers calibration, calibration reset
 * and orientation locking from the options menu. Setup happens in loadAds, which finds the view,
 * links it to a SensorHelper in both directions, reads the warn and alarm angle thresholds from
 * preferences and starts the action-bar handler. Menu choices open confirmation dialogs. Their
 * listeners change the shared autoOrient and calibrated flags, call calibrate or reset on the
 * view, and invalidate the menu so onPrepareOptionsMenu rebuilds which groups show. Calibrating
 * locks the screen to its current orientation, and a reset unlocks it only while auto-orientation
 * is on.
 */
package com.ar.norriren.clinometer;

import androidx.appcompat.app.ActionBar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.ar.norriren.activities.SplashActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import app.ads.BaseAdActivity;
import helpers.SensorHelper;
import helpers.WindowSetup;
import interstitial.InterstitialManager;

public class ClinometerActivity extends BaseAdActivity {
    /**
     * Created in loadAds; until then, the calls onPrepareOptionsMenu makes on it throw and are
     * caught by that method's try block.
     */
    public Handler actionBarHandler;
    /**
     * Milliseconds before each queued handler message is delivered, so 5000 means five seconds.
     */
    public int actionBarDelay = 5000;
    public boolean toolbarHidden = false;
    /**
     * Loaded from the "counter" key of the "MySharedPref" preferences in loadAds.
     */
    public int counter = 0;
    /**
     * True while the screen follows the device. The fix-orient menu item toggles it, and
     * ResetCalibListener reads it through isAutoOrient.
     */
    public boolean autoOrient = true;
    /**
     * onPrepareOptionsMenu shows the calibrate group when this is false and the reset group when
     * it is true.
     */
    public boolean calibrated = false;
    /**
     * Null until loadAds finds the view; every dialog listener checks it, so a tap before setup
     * does nothing.
     */
    public clinometer inclinometer = null;
    /**
     * Compared with the request code in onActivityResult to decide whether preferences are
     * reloaded.
     */
    public int settingsRequestCode = 1;
    public SharedPreferences sharedPreferences;
    public InterstitialManager interstitialAd;
    
    public SensorHelper sensorHelper = null;
    /**
     * These initial values last only until loadPreferences runs, and its pitch defaults (40 and
     * 50) differ from the ones here.
     */
    public int pitchAlarmLevel = 35;
    public int pitchWarnLevel = 20;
    public int rollAlarmLevel = 30;
    public int rollWarnLevel = 20;

    public class CalibDismissListener implements DialogInterface.OnClickListener {
        CalibDismissListener(){super();}
        public void onClick(DialogInterface dialog, int i)
        {
            dialog.dismiss();
        }
    }

    /**
     * The menu must be invalidated after the flag changes; otherwise the calibrate group would
     * stay visible until the menu is next prepared.
     */
    public class CalibListener implements DialogInterface.OnClickListener  {
        CalibListener(){super();}
        public void onClick(DialogInterface dialog, int i)
        {
            if( inclinometer != null )
            {
                lockOrientationForCalib(ClinometerActivity.this);
                setCalibrated(ClinometerActivity.this, true);
                inclinometer.calibrate();
                ClinometerActivity.this.invalidateOptionsMenu();
            }
        }
    }

    public class ResetCalibDismissListener implements DialogInterface.OnClickListener {
        ResetCalibDismissListener(){super();}
        public void onClick(DialogInterface dialog, int i)
        {
            dialog.dismiss();
        }
    }

    /**
     * Orientation is unlocked only when autoOrient is true, so a lock the user chose from the menu
     * survives a reset.
     */
    public class ResetCalibListener implements DialogInterface.OnClickListener  {
        ResetCalibListener(){super();}
        public void onClick(DialogInterface dialog, int i)
        {
            if( inclinometer != null )
            {
                inclinometer.reset();
                setCalibrated( ClinometerActivity.this, false );
                if( isAutoOrient( ClinometerActivity.this ) )
                    unlockOrientationForAuto( ClinometerActivity.this );
                ClinometerActivity.this.invalidateOptionsMenu();
            }
        }
    }

    /**
     * The body is empty because an AlertDialog button closes its dialog by itself.
     */
    public class RateDismissListener implements DialogInterface.OnClickListener  {
        RateDismissListener(){super();}
        public void onClick(DialogInterface dialog, int i)
        {
        }
    }

    /**
     * Opens an app-store details page through an ACTION_VIEW intent, but only once the
     * inclinometer view exists.
     */
    public class RateClickListener implements DialogInterface.OnClickListener  {
        RateClickListener(){super();}
        public void onClick(DialogInterface dialog, int i)
        {
            if( inclinometer != null ) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(android.net.Uri.parse("market://details?id=com.example.InclinometerFree"));
                startActivity(intent);
            }
        }
    }


    public class UpgradeDismissListener implements DialogInterface.OnClickListener  {
        UpgradeDismissListener(){super();}
        public void onClick(DialogInterface dialog, int i)
        {
        }
    }

    /**
     * Same pattern as RateClickListener, pointing at a different store listing.
     */
    public class UpgradeClickListener implements DialogInterface.OnClickListener  {
        UpgradeClickListener(){super();}
        public void onClick(DialogInterface dialog, int i)
        {
            if( inclinometer != null ) {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                intent.setData(android.net.Uri.parse("market://details?id=com.example.Inclinometer"));
                startActivity(intent);
            }
        }
    }

    /**
     * Besides returning the screen name, this sets the layout. findViewById in loadAds finds the
     * inclinometer only if this has already run.
     */
    @Override
    public String getScreenName() {
        setContentView(R.layout.activity_carinclinometer_sat);
        return "inclino";
    }

    /**
     * Every branch returns false, including ids that are not handled. Calibrate and reset only
     * show confirmation dialogs; the real work happens in the listeners.
     */
    public final boolean handleMenuItem(MenuItem mi)
    {
        androidx.appcompat.app.AlertDialog.Builder builder;
        switch( mi.getItemId() )
        {
            case R.id.menu_calib:
                builder = new androidx.appcompat.app.AlertDialog.Builder(this).
                        setTitle(R.string.calib_title).
                        setMessage(R.string.calib_desc).
                        setPositiveButton("OK", new CalibListener()).
                        setNegativeButton("Cancel", new CalibDismissListener());
                builder.create().show();
                return false;
            case R.id.menu_reset_calib:

                builder = new androidx.appcompat.app.AlertDialog.Builder(this).
                        setTitle(R.string.reset_calib_title).
                        setMessage(R.string.reset_calib_desc).
                        setPositiveButton("OK", new ResetCalibListener()).
                        setNegativeButton("Cancel", new ResetCalibDismissListener());
                builder.create().show();
                return false;
            // Example: with auto on, one tap sets autoOrient to false and locks to whichever of
            // the four orientations is current; a second tap restores system control.
            case R.id.menu_fix_orient:
                autoOrient = !autoOrient;
                if( autoOrient ) {

                    unlockOrientation();

                }
                else
                    lockToDeviceOrientation();
                invalidateOptionsMenu();
                return false;
        }
        return false;
    }

    /**
     * Thresholds come from the default preferences, not the "MySharedPref" file read in loadAds.
     * Values reach the view only when both the view and the helper exist; otherwise only the
     * fields change.
     */
    public final void loadPreferences()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences( this );

        rollWarnLevel = prefs.getInt("pref_roll_warn_level", 20);
        pitchWarnLevel = prefs.getInt("pref_pitch_warn_level", 40);
        rollAlarmLevel = prefs.getInt("pref_roll_alarm_level", 30);
        pitchAlarmLevel = prefs.getInt("pref_pitch_alarm_level", 50);

        float sensitivity;
        try
        {
            // The string is a constant, so the catch runs only if parsing fails, and both paths
            // give 0.95.
            sensitivity = Float.parseFloat("0.95f");
        }
        catch( Exception ex )
        {
            sensitivity = 0.95f;
            Log.e( "InclinometerFree","Pref: bad sensitivity" );
        }
        Log.d( "InclinometerFree", "Prefs: Sensitivity "+sensitivity );

        if( inclinometer != null && sensorHelper != null )
        {
            sensorHelper.setSensitivity(sensitivity);
            inclinometer.setAngleThresholds( rollWarnLevel, pitchWarnLevel, rollAlarmLevel, pitchAlarmLevel );
            inclinometer.setColors(
                    0xFFECD637,
                    0xFFF14028,
                    0xFFF14028,
                    0xFFF14028,
                    0xBDA09576,
                    0xBDDD5798,
                    0xFFB89CCA,
                    0xFFFF0898);

        }
    }

    /**
     * Combines the configuration's portrait or landscape value with the display rotation.
     * Rotations 0 and 90 map to the normal orientations, and 180 and 270 map to the reverse ones.
     * Example: rotation 270 with a landscape configuration requests REVERSE_LANDSCAPE. Any other
     * configuration value requests nothing.
     */
    public final void lockToDeviceOrientation()
    {
        int o = getResources().getConfiguration().orientation;
        Display d = getWindowManager().getDefaultDisplay();
        int r = d.getOrientation();
        if( r == Surface.ROTATION_0 || r == Surface.ROTATION_90 )
        {
            if( o == Configuration.ORIENTATION_PORTRAIT )
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            else
            {
                if( o == Configuration.ORIENTATION_LANDSCAPE )
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        else if( r == Surface.ROTATION_180 || r == Surface.ROTATION_270 )
        {
            if( o == Configuration.ORIENTATION_PORTRAIT )
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
            else
            {
                if( o == Configuration.ORIENTATION_LANDSCAPE )
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        }
    }

    public final void unlockOrientation()
    {
        // UNSPECIFIED hands the choice of orientation back to the system.
        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The result code is ignored, so preferences reload even when the settings screen was
        // cancelled.
        if( requestCode == settingsRequestCode )
            loadPreferences();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Ids 0 to 3 build the calibrate, reset, upgrade and rate dialogs; any other id returns null.
     * These use the platform AlertDialog, while the menu path uses the androidx one.
     */
    @Override
    public Dialog onCreateDialog(int id)
    {
        switch(id)
        {
            case 0:
                return new AlertDialog.Builder(this).setTitle(R.string.calib_title).setMessage(R.string.calib_desc).setPositiveButton("OK", new CalibListener()).setNegativeButton("Cancel", new CalibDismissListener()).create();
            case 1:
                return new AlertDialog.Builder(this).setTitle(R.string.reset_calib_title).setMessage(R.string.reset_calib_desc).setPositiveButton("OK", new ResetCalibListener()).setNegativeButton("Cancel", new ResetCalibDismissListener()).create();
            case 2:
                return new AlertDialog.Builder(this).setTitle(R.string.upgrade_title).
                        setMessage(R.string.upgrade_summary).setPositiveButton(R.string.upgrade_ok_title, new UpgradeClickListener()).
                        setNegativeButton(R.string.rate_cancel_title, new UpgradeDismissListener()).
                        create();
            case 3:
                return new AlertDialog.Builder(this).setTitle(R.string.rate_title).
                        setMessage(R.string.rate_summary).setPositiveButton(R.string.rate_ok_title, new RateClickListener()).
                        setNegativeButton(R.string.rate_cancel_title, new RateDismissListener()).
                        create();
        }
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return handleMenuItem(item);
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
        // The returned action bar is discarded.
        getActionBar();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Each time the menu is prepared, the bar is shown if hidden and a delayed message is
        // queued. If the bar is already showing, pending messages are cleared first, so only the
        // new one remains from that branch.
        ActionBar supportActionBar = getSupportActionBar();
        try {
            if (supportActionBar.isShowing()) {
                actionBarHandler.removeCallbacksAndMessages(null);
                actionBarHandler.sendEmptyMessageDelayed(0, actionBarDelay);
            } else {
                supportActionBar.show();
                actionBarHandler.sendEmptyMessageDelayed(0, actionBarDelay);
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

        super.onPrepareOptionsMenu(menu);
        MenuItem mi2 = menu.findItem( R.id.menu_fix_orient );
        // The title names what the toggle will do next: fixing the orientation while auto is on,
        // or restoring auto while the orientation is fixed.
        mi2.setTitle(autoOrient?R.string.menu_fix_orient:R.string.menu_auto_orient);
        // The calibrate and reset groups are shown one at a time, and calibrate is also disabled
        // once calibrated.
        menu.setGroupEnabled(R.id.group_calib, !calibrated);
        menu.setGroupVisible(R.id.group_calib, !calibrated);
        menu.setGroupVisible(R.id.group_reset_calib, calibrated);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every touch on the activity.
        return true;
    }

    @Override
    public void loadAds() {
            // Created before the try, so the pending-ad check below can use it even if setup
            // fails.
            interstitialAd = new InterstitialManager(this);
            try{
                actionBarHandler = new ActionBarHandler();
                actionBarHandler.sendEmptyMessageDelayed(0, actionBarDelay);

                new WindowSetup(this).apply();
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                sharedPreferences = getSharedPreferences("MySharedPref", MODE_PRIVATE);
                this.counter = sharedPreferences.getInt("counter", 0);

                inclinometer = findViewById(R.id.Inclinometer);
                // The view and helper are linked before loadPreferences, because loadPreferences
                // pushes sensitivity, thresholds and colours only when both are non-null.
                inclinometer.setMode(0);
                sensorHelper = new SensorHelper(getBaseContext());
                inclinometer.setListener(sensorHelper);
                sensorHelper.setClinometer(inclinometer);
                loadPreferences();

                ImageView backButton = findViewById(R.id.back_iv);
                backButton.setOnClickListener(view -> onBackClicked(view));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Restart The app Some thing went wrong ", Toast.LENGTH_SHORT).show();
            }


        if (SplashActivity.Companion.getInclinometerAdPending()) {
            interstitialAd.show();
            // The flag is cleared after showing, so each pending flag produces one ad.
            SplashActivity.Companion.setInclinometerAdPending(false);
        }
    }


    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * These static helpers let the dialog listeners read or change this activity's state through
     * an explicit instance.
     */
    public static boolean isAutoOrient(ClinometerActivity activity) {
        return activity.autoOrient;
    }

    public static void setCalibrated(ClinometerActivity activity, boolean calibrated ) {
        activity.calibrated = calibrated;
    }

    public static void lockOrientationForCalib(ClinometerActivity activity)
    {
        activity.lockToDeviceOrientation();
    }

    public static void unlockOrientationForAuto(ClinometerActivity activity)
    {
        activity.unlockOrientation();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it. Each
     * message only calls getActionBar and discards the result.
     */
    public class ActionBarHandler extends Handler
    {
        ActionBarHandler(){super();}
        @Override
        public void handleMessage( Message msg )
        {
            super.handleMessage(msg);
            ClinometerActivity.this.getActionBar();
        }
    }
}
