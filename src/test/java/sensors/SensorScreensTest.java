/*
 * Drives the GPS compass and level meter screens with readings fed through the Sensors test helper
 * and with simulated GPS fixes, then checks the texts shown and the values the views hold. Sensors
 * is constructed before each activity; the one test that skips it sees an error dialog, with no
 * sensor manager and no compass view. The lifecycle tests destroy the activity, send one more
 * reading and check that the readout stays as it was. The azimuth helper is also checked on its
 * own with gravity and field vectors.
 */
package sensors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.ar.norriren.Comapss.ActivityGPSCompass;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.ar.norriren.levelmeter.LevelMeterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import testing.AppTest;
import testing.Sensors;

public class SensorScreensTest extends AppTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void gpsCompassTurnsToTheAzimuthAndShowsFieldAndTilt() {
        Sensors sensors = new Sensors();
        ActivityGPSCompass compass = Robolectric.buildActivity(ActivityGPSCompass.class).setup().get();
        // The compass view's azimuth should follow each heading set by pointTo to within half a
        // degree.
        sensors.pointTo(90);
        assertEquals(90, compass.compassView.getSensorValue().getAzimuth(), 0.5);
        sensors.pointTo(250);
        assertEquals(250, compass.compassView.getSensorValue().getAzimuth(), 0.5);
        sensors.send(sensors.accelerometer, 1.5f, -2f, 9.5f);
        sensors.send(sensors.magnetometer, 0, 30, -40);
        assertTrue(text(compass, R.id.txt_mag_field).startsWith("Magnetic Field: 44.7"));
        // The accelerometer view receives the x and y readings unchanged: 1.5 and -2.
        assertEquals(1.5f, compass.accelerometerView.getSensorValue().getVX(), 0);
        assertEquals(-2f, compass.accelerometerView.getSensorValue().getVY(), 0);
    }

    @Test
    public void gpsCompassShowsEachLocationFix() {
        new Sensors();
        // Permission and provider are set before the activity is built so that its location
        // updates can be delivered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ActivityController<ActivityGPSCompass> controller = Robolectric.buildActivity(ActivityGPSCompass.class).setup();
        ActivityGPSCompass compass = controller.get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.137154);
        fix.setLongitude(11.576124);
        fix.setAltitude(519.9);
        fix.setSpeed(1.25f);
        fix.setAccuracy(4.5f);
        fix.setBearing(87.5f);
        shadowOf(compass.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle(100);
        // Coordinates show four decimals, and the altitude 519.9 shows as "519 m", so the altitude
        // is cut rather than rounded.
        assertEquals("LAT:48.1372, LNG:11.5761", text(compass, R.id.txt_lon_lat));
        assertEquals("519 m", text(compass, R.id.txt_altitude));
        assertEquals("1.25", text(compass, R.id.txt_speed));
        assertEquals("4.5", text(compass, R.id.txt_accuracy));
        assertEquals("87.5", text(compass, R.id.txt_bearing));

        // After destroy, a fix at 52.52 is sent; the text keeps the earlier latitude.
        controller.pause().stop().destroy();
        fix.setLatitude(52.52);
        shadowOf(compass.getSystemService(LocationManager.class)).simulateLocation(fix);
        idle(100);
        assertEquals("LAT:48.1372, LNG:11.5761", text(compass, R.id.txt_lon_lat));
    }

    @Test
    public void gpsCompassWithoutSensorsShowsTheErrorAndStartsNothing() {
        ActivityGPSCompass compass = Robolectric.buildActivity(ActivityGPSCompass.class).setup().get();
        // No Sensors helper was created, so the screen shows a dialog and leaves sensorManager and
        // compassView null.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNull(compass.sensorManager);
        assertNull(compass.compassView);
    }

    @Test
    public void azimuthOfTheReadings() {
        assertEquals(0, SensorHelper_azimuth(0), 0.5);
        assertEquals(135, SensorHelper_azimuth(135), 0.5);
        assertEquals(315, SensorHelper_azimuth(315), 0.5);
        // With zero gravity the direction is undefined, and the result is NaN.
        assertTrue(Float.isNaN(sensors.SensorHelper.azimuth(new float[]{0, 0, 0}, new float[]{0, 20, -40})));
    }

    private static float SensorHelper_azimuth(double heading) {
        double h = Math.toRadians(heading);
        // Gravity points straight along z, and the field has a horizontal part of 20 turned by the
        // heading, x = -20·sin h and y = 20·cos h, plus a vertical part of -40; at 135° that is x
        // ≈ -14.1 and y ≈ -14.1.
        return sensors.SensorHelper.azimuth(new float[]{0, 0, 9.81f}, new float[]{(float) (-20 * Math.sin(h)), (float) (20 * Math.cos(h)), -40});
    }

    @Test
    public void levelMeterModesAndAngleFollowTheAccelerometer() {
        Sensors sensors = new Sensors();
        ActivityController<LevelMeterActivity> controller = Robolectric.buildActivity(LevelMeterActivity.class).setup();
        LevelMeterActivity level = controller.get();
        // x = 4.91 and z = 8.5 make a tilt of about 30° (atan(4.91/8.5) ≈ 30°), shown as "x: 30°"
        // with "y: 0°".
        sensors.send(sensors.accelerometer, 4.91f, 0, 8.5f);
        idle(300);
        assertEquals("x: 30°\ny: 0°", text(level, R.id.angleTest));
        sensors.send(sensors.accelerometer, 0, -9.5f, 2f);
        idle(300);
        // For this reading the y line is left empty after "x: 0°".
        assertEquals("x: 0°\n", text(level, R.id.angleTest));

        // Each mode button shows its own layout and hides the others.
        level.findViewById(R.id.btn_vertical).performClick();
        assertEquals(View.VISIBLE, level.findViewById(R.id.vertical_meter_rl).getVisibility());
        assertEquals(View.GONE, level.findViewById(R.id.bubble_center_rl).getVisibility());
        level.findViewById(R.id.btn_horizontal).performClick();
        assertEquals(View.VISIBLE, level.findViewById(R.id.horizontal_meter_rl).getVisibility());
        assertEquals(View.GONE, level.findViewById(R.id.vertical_meter_rl).getVisibility());
        level.findViewById(R.id.btn_bubble).performClick();
        assertEquals(View.VISIBLE, level.findViewById(R.id.bubble_center_rl).getVisibility());

        // once the screen is gone its readout stops following the sensor
        controller.pause().stop().destroy();
        sensors.send(sensors.accelerometer, 4.91f, 0, 8.5f);
        idle(300);
        assertEquals("x: 0°\n", text(level, R.id.angleTest));
    }

    @Test
    public void levelMeterBubblePointMovesInsideTheSurface() {
        Sensors sensors = new Sensors();
        LevelMeterActivity level = Robolectric.buildActivity(LevelMeterActivity.class).setup().get();
        sensors.send(sensors.accelerometer, 4.91f, 0, 8.5f);
        idle(300);
        View surface = level.findViewById(R.id.bubble_surface);
        View point = level.findViewById(R.id.center_point);
        assertTrue(surface.getWidth() > 100);
        assertEquals(point.getParent(), surface.getParent());
        // Integer division: a 280 px surface gives 280/2/14 = 10 px per unit of x reading, so the
        // 4.91 reading puts the point about 49 px right of centre.
        float factor = surface.getWidth() / 2 / 14;
        float pointCentre = point.getX() + point.getWidth() / 2f;
        assertEquals(surface.getX() + surface.getWidth() / 2f + 4.91f * factor, pointCentre, 2);
        assertEquals(surface.getY() + surface.getHeight() / 2f, point.getY() + point.getHeight() / 2f, 2);
        // Even when tilted, the point stays left of the surface's right edge.
        assertTrue(pointCentre < surface.getX() + surface.getWidth());
    }

    @Test
    public void levelMeterCalibratesOnlyWhenNearlyFlatAndKeepsTheOffsets() {
        Sensors sensors = new Sensors();
        LevelMeterActivity level = Robolectric.buildActivity(LevelMeterActivity.class).setup().get();
        // An x reading of 1.2 is too far from flat, so calibration is refused and the offset stays
        // 0.
        sensors.send(sensors.accelerometer, 1.2f, 0.1f, 9.7f);
        level.findViewById(R.id.calibrateBtn).performClick();
        assertEquals("Put the device flat to calibrate", ShadowToast.getTextOfLatestToast());
        assertEquals(0f, level.offsetX, 0);

        // A nearly flat reading is accepted and stored as the offset, so the same reading then
        // shows 0° on both axes.
        sensors.send(sensors.accelerometer, 0.4f, -0.3f, 9.8f);
        level.findViewById(R.id.calibrateBtn).performClick();
        assertEquals("Calibrated", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertEquals("x: 0°\ny: 0°", text(level, R.id.angleTest));

        // A fresh activity reads the saved offsets back from its preferences.
        LevelMeterActivity restarted = Robolectric.buildActivity(LevelMeterActivity.class).setup().get();
        assertEquals(0.4f, restarted.offsetX, 0.0001f);
        assertEquals(-0.3f, restarted.offsetY, 0.0001f);
        restarted.findViewById(R.id.calibrateBtn).performLongClick();
        assertEquals("Calibration reset", ShadowToast.getTextOfLatestToast());
        // The default passed is 1, so reading back 0 shows that the reset wrote zero rather than
        // removing the key.
        assertEquals(0f, restarted.getPreferences(Context.MODE_PRIVATE).getFloat("calibrateOffsetX", 1), 0);
    }
}
