/*
 * Drives the AR finder screens under Robolectric with fake rotation-vector and gravity sensors and
 * a manual position kept in the AR preferences. The tests follow a target from a satellite-list
 * row to the stored azimuth and elevation, then to the readout, the cursor that turns towards an
 * off-screen target, and what the overlay draws under the chosen display settings. Others cover
 * the camera preview's open and release, azimuth-to-x mapping across north, the channel lists and
 * reader, and how location settings are stored.
 */
package com.ar.norriren.ArShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ar.norriren.ArShow.main.MainActivity_Ar;
import com.ar.norriren.ArShow.main.SatellitesActivity;
import com.ar.norriren.ArShow.main.satChannel.Badr;
import com.ar.norriren.ArShow.main.satChannel.SatchannelMain;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.compass.CompassView3;
import app.ui.CameraPreview;
import app.ui.LocationSettingsActivity;
import channels.ChannelListReader;
import model.CompassStore;
import testing.AppTest;
import testing.Sensors;

public class ArViewTest extends AppTest {

    /**
     * The same preferences file the AR activities use, so tests can seed a position and a target
     * and read back what the screens stored.
     */
    private static SharedPreferences arPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SatellitesActivity.PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Test
    public void arViewFollowsTheSensorsAndAimsAtThePickedSatellite() {
        Sensors sensors = new Sensors();
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        sensors.manager.addSensor(rotation);
        sensors.manager.addSensor(gravity);
        // With autogps off the finder uses the manual position 48.14 N, 11.58 E; commit writes it
        // before the activity is built.
        arPrefs().edit().putBoolean("autogps", false).putFloat("manual_lat", 48.14f).putFloat("manual_long", 11.58f).commit();

        MainActivity_Ar ar = Robolectric.buildActivity(MainActivity_Ar.class).setup().get();
        ar.onOptionsItemSelected(new RoboMenuItem(0));
        Intent list = nextStarted(ar);
        assertEquals(SatellitesActivity.class.getName(), list.getComponent().getClassName());
        SatellitesActivity satellites = Robolectric.buildActivity(SatellitesActivity.class, list).setup().get();
        ListView rows = satellites.findViewById(R.id.satList);
        // Row 14 is the 19.2° east entry, which from 48.14 N, 11.58 E lies just east of due south,
        // at about 169.8° azimuth and 34.2° elevation; the list stores both and finishes.
        rows.performItemClick(null, 14, 14);
        assertTrue(satellites.isFinishing());
        assertEquals(169.8, arPrefs().getFloat("azim_prefs", 0), 0.2);
        assertEquals(34.2, arPrefs().getFloat("elev_prefs", 0), 0.2);

        // A zero rotation vector is a heading of 0, which the view's 90° offset turns into the
        // 90.00° readout; the text doubles as the failure message.
        sensors.send(rotation, 0, 0, 0);
        sensors.send(gravity, 0, 9.81f, 0.5f);
        assertTrue(MainActivity_Ar.readoutText.getText().toString(),
                MainActivity_Ar.readoutText.getText().toString().startsWith("Azimuth : 90.00° | Elevation : "));
        // aiming at 90° leaves the target at 169.8° off the screen: the cursor turns towards it
        assertTrue(MainActivity_Ar.cursorView.getRotation() != 0);
    }

    @Test
    public void cameraPreviewOpensAndReleasesTheCameraWithItsSurface() {
        // Here the target is seeded straight into the preferences instead of being picked from the
        // list.
        arSensorsAtMunich();
        MainActivity_Ar ar = Robolectric.buildActivity(MainActivity_Ar.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) ar.findViewById(android.R.id.content)).getChildAt(0);
        CameraPreview preview = (CameraPreview) layout.getChildAt(0);
        // a surface that goes before the camera ever opened
        preview.callback.surfaceDestroyed(preview.holder);
        // Creating the surface opens the camera into the static CameraPreview.camera, and a size
        // change starts the preview on it.
        preview.callback.surfaceCreated(preview.holder);
        Camera camera = CameraPreview.camera;
        preview.callback.surfaceChanged(preview.holder, 0, 640, 480);
        assertTrue(shadowOf(camera).isPreviewing());
        preview.callback.surfaceDestroyed(preview.holder);
        // Destroying the surface releases the camera and clears the static field, so the last size
        // change runs with no camera and must not throw.
        assertTrue(shadowOf(camera).isReleased());
        assertNull(CameraPreview.camera);
        preview.callback.surfaceChanged(preview.holder, 0, 640, 480);
    }

    /** Sensors of a landscape phone whose camera looks at the azimuth and elevation. */
    private static void look(Sensors sensors, double azimuth, double elevation) {
        // CompassView3 adds 90° to the rotation vector's heading
        sensors.send(RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager.class).getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), 0, 0, (float) Math.sin(Math.toRadians(90 - azimuth) / 2));
        // In landscape the device's x axis is vertical: at elevation 0 gravity lies wholly on -x,
        // and at 34° it is about (-8.13, 0, 5.49) m/s².
        double e = Math.toRadians(elevation);
        sensors.send(RuntimeEnvironment.getApplication().getSystemService(android.hardware.SensorManager.class).getDefaultSensor(Sensor.TYPE_GRAVITY), (float) (-9.81 * Math.cos(e)), 0, (float) (9.81 * Math.sin(e)));
    }

    /**
     * Sets up a phone at 48.14 N, 11.58 E with the target azimuth 169.8° and elevation 34.2°
     * stored, and returns the sensors for later readings.
     */
    private static Sensors arSensorsAtMunich() {
        Sensors sensors = new Sensors();
        sensors.manager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
        sensors.manager.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GRAVITY));
        arPrefs().edit().putBoolean("autogps", false).putFloat("manual_lat", 48.14f).putFloat("manual_long", 11.58f)
                .putFloat("azim_prefs", 169.8f).putFloat("elev_prefs", 34.2f).commit();
        return sensors;
    }

    /** What the overlay draws now. */
    private static ShadowLegacyCanvas drawn(MainActivity_Ar ar) {
        // A bitmap the size of the compass view gives the canvas real bounds; the extracted shadow
        // records each text and circle drawn on it.
        Canvas canvas = new Canvas(Bitmap.createBitmap(ar.compassView.getWidth(), ar.compassView.getHeight(), Bitmap.Config.ARGB_8888));
        ar.compassView.draw(canvas);
        return Shadow.extract(canvas);
    }

    private static ShadowCanvas.TextHistoryEvent label(ShadowLegacyCanvas drawn, String text) {
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            if (drawn.getDrawnTextEvent(i).text.equals(text)) return drawn.getDrawnTextEvent(i);
        }
        return null;
    }

    @Test
    @Config(qualifiers = "land")
    public void cursorStaysUprightOnTheTargetAndTurnsTowardsIt() {
        Sensors sensors = arSensorsAtMunich();
        MainActivity_Ar ar = Robolectric.buildActivity(MainActivity_Ar.class).setup().get();
        idle(100);
        // Looking at 170°/34° puts the 169.8°/34.2° target on screen, where the cursor stays
        // unrotated.
        look(sensors, 170, 34);
        assertEquals(0, MainActivity_Ar.cursorView.getRotation(), 0);
        // At 110° the target is about 60° to the right and off screen, so the cursor turns to
        // roughly 90°, within 20°.
        look(sensors, 110, 34);
        assertEquals(90, MainActivity_Ar.cursorView.getRotation(), 20);
    }

    @Test
    @Config(qualifiers = "land")
    public void overlayDrawsTheSatellitesHorizonAndArcAsTheSettingsChoose() {
        Sensors sensors = arSensorsAtMunich();
        ActivityController<MainActivity_Ar> controller = Robolectric.buildActivity(MainActivity_Ar.class).setup();
        MainActivity_Ar ar = controller.get();
        idle(100);
        look(sensors, 170, 34);
        ShadowLegacyCanvas drawn = drawn(ar);
        // Looking almost straight at the target puts its name label within 5% of the view's
        // centre, drawn in blue.
        ShadowCanvas.TextHistoryEvent astra = label(drawn, "Astra 1KR/1L/1M/1N");
        assertEquals(ar.compassView.getWidth() / 2f, astra.x, ar.compassView.getWidth() * 0.05f);
        assertEquals(ar.compassView.getHeight() / 2f, astra.y, ar.compassView.getHeight() * 0.05f);
        assertEquals(Color.BLUE, astra.paint.getColor());
        // One circle per catalogue entry plus more than 180 others, which the horizon and orbit
        // arc add.
        assertTrue(drawn.getCirclePaintHistoryCount() > CompassStore.entries.length + 180);

        // No back press follows here; pausing and resuming the AR activity is what makes it draw
        // with the new settings.
        LocationSettingsActivity settings = Robolectric.buildActivity(LocationSettingsActivity.class).setup().get();
        ((RadioButton) settings.findViewById(R.id.radioP)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.horizonvisibility_checkbox)).setChecked(false);
        ((CheckBox) settings.findViewById(R.id.orbitvisibility_checkbox)).setChecked(false);
        controller.pause().resume();
        look(sensors, 170, 34);
        drawn = drawn(ar);
        // With horizon and orbit off only the satellites' circles remain, and with radioP the
        // labels show orbit positions such as 19.2°E instead of names.
        assertEquals(CompassStore.entries.length, drawn.getCirclePaintHistoryCount());
        assertTrue(label(drawn, "19.2°E") != null);
        assertEquals(null, label(drawn, "Astra 1KR/1L/1M/1N"));
    }

    @Test
    public void azimuthToScreenAcrossNorth() {
        // The static scale of 290 over the 29° spans used here gives 10 per degree: 5° lies 14.5°
        // past 350.5° across north, giving 145; 351° is 0.5° in, giving 5; 110° is 10° past 100°,
        // giving 100.
        CompassView3.azimuthScale = 290;
        assertEquals(145, CompassView3.azimuthToX(350.5f, 19.5f, 5f), 0.01);
        assertEquals(5, CompassView3.azimuthToX(350.5f, 19.5f, 351f), 0.01);
        assertEquals(100, CompassView3.azimuthToX(100f, 129f, 110f), 0.01);
    }

    @Test
    public void channelListsOpenPerSatelliteWithFrequencies() {
        SatchannelMain main = Robolectric.buildActivity(SatchannelMain.class).setup().get();
        ListView satellitesList = main.findViewById(R.id.SatteliteLS);
        // Five satellites are listed, each item a String array whose first element is the row
        // text.
        assertEquals(5, satellitesList.getAdapter().getCount());
        assertEquals("Badr (26°E)", ((String[]) satellitesList.getAdapter().getItem(1))[0]);
        satellitesList.performItemClick(null, 1, 1);
        Intent next = nextStarted(main);
        assertEquals(Badr.class.getName(), next.getComponent().getClassName());

        Badr badr = Robolectric.buildActivity(Badr.class, next).setup().get();
        ListView channels = badr.findViewById(R.id.SatteliteLS);
        android.view.View row = channels.getAdapter().getView(0, null, channels);
        assertEquals("Al Jazeera", ((TextView) row.findViewById(R.id.channel_name)).getText().toString());
        assertEquals("11938 H", ((TextView) row.findViewById(R.id.channel_frequency)).getText().toString());
    }

    @Test
    public void channelListRowsAreSplitAndBlankLinesSkipped() {
        ChannelListReader reader = new ChannelListReader();
        // A line with a ";" splits into a trimmed name and frequency, the blank line is skipped,
        // and a line without one stays a single-element row.
        reader.read(new ByteArrayInputStream("Arte HD ; 10744 H\n\nNilesat (7°W)\n".getBytes(StandardCharsets.UTF_8)));
        List<String[]> rows = reader.getItems();
        assertEquals(2, rows.size());
        assertEquals(List.of("Arte HD", "10744 H"), List.of(rows.get(0)));
        assertEquals(List.of("Nilesat (7°W)"), List.of(rows.get(1)));
    }

    @Test
    public void locationSettingsAreStoredAndTheManualPositionFeedsTheSatelliteList() {
        LocationSettingsActivity settings = Robolectric.buildActivity(LocationSettingsActivity.class).setup().get();
        SwitchCompat auto = settings.findViewById(R.id.autogps);
        long now = SystemClock.uptimeMillis();
        // Each setChecked follows a touch-down on the switch, so the change arrives while the
        // switch is pressed, as a user's would.
        auto.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        auto.setChecked(true);
        assertTrue(arPrefs().getBoolean("autogps", false));
        auto.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        auto.setChecked(false);
        assertTrue(!arPrefs().getBoolean("autogps", true));

        ((EditText) settings.findViewById(R.id.lat_input)).setText("-33");
        ((EditText) settings.findViewById(R.id.decimal_lat_input)).setText("9");
        ((EditText) settings.findViewById(R.id.long_input)).setText("151");
        ((EditText) settings.findViewById(R.id.decimal_long_input)).setText("2");
        ((RadioButton) settings.findViewById(R.id.radioP)).setChecked(true);
        ((CheckBox) settings.findViewById(R.id.horizonvisibility_checkbox)).setChecked(false);
        // The typed values are stored on back press: degrees -33 with decimal 9 give -33.9, the
        // decimal taking the degrees' sign, and 151 with 2 give 151.2; the radio button's id and
        // the unchecked horizon box are stored too.
        settings.onBackPressed();
        assertEquals(-33.9f, arPrefs().getFloat("manual_lat", 0), 0.001f);
        assertEquals(151.2f, arPrefs().getFloat("manual_long", 0), 0.001f);
        assertEquals(R.id.radioP, arPrefs().getInt("display_type", 0));
        assertTrue(!arPrefs().getBoolean("horizon_check", true));

        // Built without an intent, the list computes each row from the manual position just saved.
        SatellitesActivity satellites = Robolectric.buildActivity(SatellitesActivity.class).setup().get();
        model.SatelliteEntry intelsat = (model.SatelliteEntry) satellites.adapter.getItem(19);
        assertEquals("Intelsat 20 (68.5°E)", intelsat.getSatellite().toString());
        // From 33.9 S, 151.2 E the 68.5° east satellite lies far to the west in the northern sky,
        // so its azimuth is past 270°.
        assertTrue(intelsat.getAzimuth() > 270);
        assertTrue(CompassStore.entries.length > 19);
    }
}
