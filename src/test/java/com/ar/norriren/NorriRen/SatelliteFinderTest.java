/*
 * Drives the satellite finder screen, NorriRenActivity, with a simulated GPS fix and simulated
 * sensors, and checks what it shows. A fix at Munich plus a chosen satellite gives the satellite's
 * azimuth and elevation. Headings set through Sensors.pointTo then produce turn hints, a vibration
 * when aligned and a drawn dial. LocationData is also tested on its own as a sensor listener for
 * how the offset wraps across north. Further tests check that the satellite list activity returns
 * a pick through an activity result and that a low sensor accuracy report opens the calibration
 * screen. The chosen satellite is saved in the activity's preferences on pause and restored by the
 * next finder.
 */
package com.ar.norriren.NorriRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Vibrator;
import android.widget.ListView;
import android.widget.TextView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.ar.norriren.NorriRen.views.ScaleView;
import model.CompassStore;
import testing.AppTest;
import testing.Sensors;

public class SatelliteFinderTest extends AppTest {
    /**
     * A new Sensors is made per test; its pointTo(degrees) sets the device heading that the finder
     * and LocationData read, as the asserts on txtGrad show.
     */
    private Sensors sensors;

    @Before
    public void deviceWithSensorsAndGps() {
        Context app = RuntimeEnvironment.getApplication();
        sensors = new Sensors();
        // Fine location permission and an enabled GPS provider are set before any finder is built,
        // so the finder starts in the GPS-available state unless a test turns the provider off.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Every media source is reported with an 80 ms duration and no preparation delay, so a
        // sound the finder prepares does not fail under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(80, 0));
    }

    /**
     * Builds a finder and feeds it one GPS fix at 48.14 N, 11.58 E, then waits 100 ms so the fix
     * reaches the views.
     */
    private NorriRenActivity finderAtMunich() {
        NorriRenActivity finder = Robolectric.buildActivity(NorriRenActivity.class).setup().get();
        Location munich = new Location(LocationManager.GPS_PROVIDER);
        munich.setLatitude(48.14);
        munich.setLongitude(11.58);
        shadowOf(finder.getSystemService(LocationManager.class)).simulateLocation(munich);
        idle(100);
        return finder;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void finderShowsAnglesAndTheTurnHint() {
        NorriRenActivity finder = finderAtMunich();
        // Coordinates are shown with four decimals.
        assertEquals("48.1400", text(finder, R.id.latitude_tv));
        assertEquals("11.5800", text(finder, R.id.longitude_tv));
        finder.locationData.setSatellite(CompassStore.fromString("Astra 1KR/1L/1M/1N (19.2°E)"));
        // For Astra at 19.2 E seen from Munich the expected azimuth is 170°.
        assertEquals("170°", text(finder, R.id.txtSatPosition));

        // Heading 120 against azimuth 170 leaves 50° to go: the hint is Turn right and txtdrehen
        // shows the size of the gap, 50°.
        sensors.pointTo(120);
        assertEquals("120°", text(finder, R.id.txtGrad));
        assertEquals("Turn right", text(finder, R.id.txtWohin));
        assertEquals("50°", text(finder, R.id.txtdrehen));
        // Near the target the hint softens. At 165 (5° short) it says Turn slowly right, and at
        // 176 (6° past) it says Turn slowly left. At 230, well past, it says Turn left.
        sensors.pointTo(165);
        assertEquals("Turn slowly right", text(finder, R.id.txtWohin));
        sensors.pointTo(176);
        assertEquals("Turn slowly left", text(finder, R.id.txtWohin));
        sensors.pointTo(230);
        assertEquals("Turn left", text(finder, R.id.txtWohin));

        Vibrator vibrator = finder.getSystemService(Vibrator.class);
        // An exact match at 170 shows Perfect and starts a 500 ms vibration. After 600 ms it has
        // stopped, and moving one degree to 171 must not start it again.
        sensors.pointTo(170);
        assertEquals("Perfect", text(finder, R.id.txtWohin));
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        idle(600);
        assertTrue(!shadowOf(vibrator).isVibrating());
        sensors.pointTo(171);
        assertTrue(!shadowOf(vibrator).isVibrating());

        // each dial label is framed where it is written
        ScaleView dial = finder.findViewById(R.id.scaleView);
        // The bitmap uses the dial's laid-out size, so the dial must have a non-zero width and
        // height after setup; Bitmap.createBitmap rejects zero sizes.
        Canvas canvas = new Canvas(Bitmap.createBitmap(dial.getWidth(), dial.getHeight(), Bitmap.Config.ARGB_8888));
        dial.draw(canvas);
        ShadowLegacyCanvas drawn = Shadow.extract(canvas);
        // Each label is drawn together with one rectangle: the counts match, and the i-th
        // rectangle's left edge lies within 1 px of the i-th text's x.
        assertEquals(drawn.getTextHistoryCount(), drawn.getRectPaintHistoryCount());
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            assertEquals(drawn.getDrawnTextEvent(i).x, drawn.getDrawnRect(i).left, 1);
        }

        // the chosen satellite is kept for the next visit
        finder.onPause();
        // onPause writes the satellite's full name under last_satellite in the activity's own
        // preferences.
        assertEquals("Astra 1KR/1L/1M/1N (19.2°E)",
                finder.getPreferences(Context.MODE_PRIVATE).getString("last_satellite", ""));
    }

    @Test
    public void finderWithGpsOffSaysSoAndShowsNoAnglesUntilAFix() {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // GPS is turned off before the finder is built, so it starts without any fix.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        org.robolectric.android.controller.ActivityController<NorriRenActivity> controller =
                Robolectric.buildActivity(NorriRenActivity.class).setup();
        NorriRenActivity finder = controller.get();
        finder.locationData.setSatellite(CompassStore.fromString("Astra 1KR/1L/1M/1N (19.2°E)"));
        // Without a fix the finder shows the no-position message, a dash for latitude and an empty
        // satellite position, and the elevation stays 0 even though a satellite is chosen.
        assertEquals(finder.getString(R.string.error_msg_no_pos), text(finder, R.id.txtAnweisung));
        assertEquals("-", text(finder, R.id.latitude_tv));
        assertEquals("", text(finder, R.id.txtSatPosition));
        assertEquals(0, (int) finder.locationData.getElevation());

        // The provider is enabled and the activity is paused and resumed before the fix is sent,
        // so the fix is handled by the resumed finder.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.pause().resume();
        Location munich = new Location(LocationManager.GPS_PROVIDER);
        munich.setLatitude(48.14);
        munich.setLongitude(11.58);
        shadowOf(locations).simulateLocation(munich);
        idle(100);
        assertEquals("170°", text(finder, R.id.txtSatPosition));
        // Once the Munich fix arrives, the already chosen Astra gets its azimuth of 170° and an
        // elevation of 34°.
        assertEquals(34, (int) finder.locationData.getElevation());
    }

    @Test
    public void turnOffsetWrapsAcrossNorth() {
        Location southOfAstra = new Location(LocationManager.GPS_PROVIDER);
        southOfAstra.setLatitude(-30);
        southOfAstra.setLongitude(19.2);
        // LocationData is built straight from a Location without an activity. At 30 S on the
        // satellite's own longitude the satellite lies due north, so the azimuth is 0.
        location.LocationData data = new location.LocationData(southOfAstra);
        data.setSatellite(new CompassStore("Astra", 19.2));
        assertEquals(0, (int) data.getAzimuth());
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // LocationData is registered directly as the listener for both sensors, so pointTo reaches
        // it without any activity.
        manager.registerListener(data, sensors.accelerometer, SensorManager.SENSOR_DELAY_UI);
        manager.registerListener(data, sensors.magnetometer, SensorManager.SENSOR_DELAY_UI);
        // The offset is heading minus azimuth, wrapped across north: 350 gives -10 rather than
        // 350, 5 gives 5, and 181 gives -179.
        sensors.pointTo(350);
        assertEquals(-10, (int) data.getDirectionOffset());
        sensors.pointTo(5);
        assertEquals(5, (int) data.getDirectionOffset());
        sensors.pointTo(181);
        assertEquals(-179, (int) data.getDirectionOffset());
    }

    @Test
    public void moreSatellitesListsFiltersAndReturnsThePick() {
        NorriRenActivity finder = finderAtMunich();
        finder.findViewById(R.id.more_satellites_view).performClick();
        // The list is opened for a result; that same request intent is used to start the list and
        // later to deliver its result back.
        Intent request = shadowOf(finder).getNextStartedActivityForResult().intent;
        SatSelectActivity select = Robolectric.buildActivity(SatSelectActivity.class, request).setup().get();
        ListView list = select.findViewById(R.id.satList);
        // Unfiltered, the list shows every entry of CompassStore.entries.
        assertEquals(CompassStore.entries.length, list.getAdapter().getCount());
        // Filtering ignores case: zzz matches nothing, hot bird matches one entry and ASTRA
        // matches four.
        select.onQueryTextChange("zzz");
        assertEquals(0, list.getAdapter().getCount());
        select.onQueryTextChange("hot bird");
        assertEquals(1, list.getAdapter().getCount());
        select.onQueryTextChange("ASTRA");
        assertEquals(4, list.getAdapter().getCount());
        select.onQueryTextChange("hot bird");
        // Clicking the first filtered row finishes the list with RESULT_OK. Its result intent is
        // handed back to the finder, whose button text then starts with the picked name.
        list.performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        shadowOf(finder).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertTrue(text(finder, R.id.btnSatSelectText).startsWith("Eutelsat Hot Bird"));
        // The finder is paused so the pick is saved for the new finder built below.
        finder.onPause();

        // Back on a new finder, leaving the list without a pick keeps the saved satellite.
        NorriRenActivity again = finderAtMunich();
        assertTrue(text(again, R.id.btnSatSelectText).startsWith("Eutelsat Hot Bird"));
        again.findViewById(R.id.more_satellites_view).performClick();
        // A cancelled result with no data must leave the restored satellite in place.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(text(again, R.id.btnSatSelectText).startsWith("Eutelsat Hot Bird"));
    }

    @Test
    public void lowAccuracyOpensCalibrationWhichFollowsTheReports() {
        NorriRenActivity finder = finderAtMunich();
        idle(100);
        // A LOW accuracy report for the magnetometer is expected to start the calibration screen;
        // 1100 ms pass first, so the launch may come after a delay.
        finder.locationData.onAccuracyChanged(sensors.magnetometer, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        idle(1100);
        Intent next = shadowOf(finder).getNextStartedActivity();
        assertEquals(CalibrateActivity.class.getName(), next.getComponent().getClassName());

        CalibrateActivity calibrate = Robolectric.buildActivity(CalibrateActivity.class, next).setup().get();
        // A HIGH report for the accelerometer leaves the text at bad; the text changes only with
        // the magnetometer's reports.
        calibrate.onAccuracyChanged(sensors.accelerometer, SensorManager.SENSOR_STATUS_ACCURACY_HIGH);
        idle(600);
        assertEquals("Accuracy: bad", text(calibrate, R.id.txtQuality));
        String[] expected = {"Accuracy: bad", "Accuracy: sufficient", "Accuracy: ok", "Accuracy: perfect"};
        // Magnetometer accuracy 0 to 3 maps in order to bad, sufficient, ok and perfect, each
        // shown within 600 ms.
        for (int accuracy = 0; accuracy <= 3; accuracy++) {
            calibrate.onAccuracyChanged(sensors.magnetometer, accuracy);
            idle(600);
            assertEquals(expected[accuracy], text(calibrate, R.id.txtQuality));
        }
        // Reaching perfect does not close the screen at once; it is finishing only after 5000 ms
        // more.
        assertTrue(!calibrate.isFinishing());
        idle(5000);
        assertTrue(calibrate.isFinishing());
    }
}
