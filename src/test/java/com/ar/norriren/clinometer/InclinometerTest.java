/*
 * Exercises the clinometer screen. Accelerometer readings sent through the Sensors test helper
 * become roll and pitch in the view, and repeated animation steps move the view's roll state
 * through the warn and alarm levels. drawReadouts is then checked to write each figure once. A
 * second test checks the static roll-and-pitch conversion on its own. A third test drives the
 * options menu through calibrating, resetting and switching orientation, calling
 * onPrepareOptionsMenu again after each step to see which items show and what the titles read.
 */
package com.ar.norriren.clinometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import helpers.SensorHelper;
import testing.AppTest;
import testing.Sensors;

public class InclinometerTest extends AppTest {

    @Test
    public void inclinometerShowsRollAndPitchWithWarnAndAlarmStates() {
        Sensors sensors = new Sensors();
        ClinometerActivity activity = Robolectric.buildActivity(ClinometerActivity.class).setup().get();
        // Idles the main looper so pending start-up work runs before the first reading is sent.
        idle(100);
        clinometer view = activity.inclinometer;
        double tilt = Math.toRadians(25);
        // Gravity tilted 25° about the y axis gives x = -9.81·sin 25° ≈ -4.15 and z = 9.81·cos 25°
        // ≈ 8.89, which the view reads as 25° of roll.
        sensors.send(sensors.accelerometer, (float) (-9.81 * Math.sin(tilt)), 0, (float) (9.81 * Math.cos(tilt)));
        assertEquals(25, view.sensorValues[0], 0.01);
        // rollState is read only after 60 calls to updateAnimation, not straight after the
        // reading; at 25° it is at level 1.
        for (int frame = 0; frame < 60; frame++) view.updateAnimation();
        assertEquals(1, view.rollState);
        tilt = Math.toRadians(35);
        // The 35° reading is sent twenty times before animating again. At that tilt the roll state
        // reaches 2, while pitch stays 0 because there is no y component.
        for (int i = 0; i < 20; i++) sensors.send(sensors.accelerometer, (float) (-9.81 * Math.sin(tilt)), 0, (float) (9.81 * Math.cos(tilt)));
        for (int frame = 0; frame < 60; frame++) view.updateAnimation();
        assertEquals(2, view.rollState);
        assertEquals(0, view.pitchState);

        // each readout is written once, whole numbers as well as decimals
        List<String> written = new ArrayList<>();
        // A Canvas that records the text passed to drawPosText instead of drawing it, so the list
        // holds the readouts in drawing order.
        view.drawReadouts(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPosText(String text, float[] pos, Paint paint) {
                written.add(text);
            }
        });
        // Each label and value appears exactly once: roll as the whole number "-35" and pitch as
        // the decimal "-0.0".
        assertEquals(Arrays.asList("-35", "ROLL", "-0.0", "PITCH"), written);
    }

    @Test
    public void rollAndPitchOfAGravityReading() {
        // Lying flat, all of gravity is on z, so roll and pitch are both zero.
        float[] flat = SensorHelper.rollAndPitch(0, 0, 9.81f);
        assertEquals(0, flat[0], 0.01);
        assertEquals(0, flat[1], 0.01);
        // y = -9.81·sin 30° ≈ -4.905 and z = 9.81·cos 30° ≈ 8.496 give 30° of pitch and no roll.
        float[] noseUp = SensorHelper.rollAndPitch(0, -4.905f, 8.496f);
        assertEquals(0, noseUp[0], 0.01);
        assertEquals(30, noseUp[1], 0.1);
        // Gravity wholly on negative x reads as 90° of roll.
        float[] onItsSide = SensorHelper.rollAndPitch(-9.81f, 0, 0);
        assertEquals(90, onItsSide[0], 0.01);
    }

    @Test
    public void inclinometerMenuCalibratesResetsAndSwitchesOrientation() {
        Sensors sensors = new Sensors();
        org.robolectric.android.controller.ActivityController<ClinometerActivity> controller =
                Robolectric.buildActivity(ClinometerActivity.class).setup();
        ClinometerActivity activity = controller.get();
        idle(100);
        // A 10° roll reading is taken before calibrating; confirming the calibration stores it as
        // zeroRoll.
        sensors.send(sensors.accelerometer, (float) (-9.81 * Math.sin(Math.toRadians(10))), 0, (float) (9.81 * Math.cos(Math.toRadians(10))));
        androidx.appcompat.view.menu.MenuBuilder menu = new androidx.appcompat.view.menu.MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.menu_calib).isVisible());
        assertEquals("Fixed orientation", menu.findItem(R.id.menu_fix_orient).getTitle().toString());

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_calib));
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's positive button is simulated by calling the listener directly with
        // BUTTON_POSITIVE.
        activity.new CalibListener().onClick(dialog, android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(10, activity.inclinometer.zeroRoll, 0.01);
        assertTrue(activity.calibrated);
        // Item visibility is checked after preparing the menu again: once calibrated, only the
        // reset item is offered.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(!menu.findItem(R.id.menu_calib).isVisible());
        assertTrue(menu.findItem(R.id.menu_reset_calib).isVisible());

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_reset_calib));
        dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        activity.new ResetCalibListener().onClick(dialog, android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, activity.inclinometer.zeroRoll, 0);
        assertTrue(!activity.calibrated);

        // The first tap turns autoOrient off, and the item's title then offers "Automatic
        // orientation".
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_fix_orient));
        assertTrue(!activity.autoOrient);
        activity.onPrepareOptionsMenu(menu);
        assertEquals("Automatic orientation", menu.findItem(R.id.menu_fix_orient).getTitle().toString());
        // The second tap returns to automatic, which leaves the requested orientation unspecified.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_fix_orient));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }
}
