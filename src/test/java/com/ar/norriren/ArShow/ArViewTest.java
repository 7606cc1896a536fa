package com.ar.norriren.ArShow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowSensor;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.compass.CompassView3;
import app.ui.LocationSettingsActivity;
import channels.ChannelListReader;
import model.CompassStore;
import testing.AppTest;
import testing.Sensors;

public class ArViewTest extends AppTest {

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
        arPrefs().edit().putBoolean("autogps", false).putFloat("manual_lat", 48.14f).putFloat("manual_long", 11.58f).commit();

        MainActivity_Ar ar = Robolectric.buildActivity(MainActivity_Ar.class).setup().get();
        ar.onOptionsItemSelected(new RoboMenuItem(0));
        Intent list = nextStarted(ar);
        assertEquals(SatellitesActivity.class.getName(), list.getComponent().getClassName());
        SatellitesActivity satellites = Robolectric.buildActivity(SatellitesActivity.class, list).setup().get();
        ListView rows = satellites.findViewById(R.id.satList);
        rows.performItemClick(null, 14, 14);
        assertTrue(satellites.isFinishing());
        assertEquals(169.8, arPrefs().getFloat("azim_prefs", 0), 0.2);
        assertEquals(34.2, arPrefs().getFloat("elev_prefs", 0), 0.2);

        sensors.send(rotation, 0, 0, 0);
        sensors.send(gravity, 0, 9.81f, 0.5f);
        assertTrue(MainActivity_Ar.readoutText.getText().toString(),
                MainActivity_Ar.readoutText.getText().toString().startsWith("Azimuth : 90.00° | Elevation : "));
        // aiming at 90° leaves the target at 169.8° off the screen: the cursor turns towards it
        assertTrue(MainActivity_Ar.cursorView.getRotation() != 0);
    }

    @Test
    public void azimuthToScreenAcrossNorth() {
        CompassView3.azimuthScale = 290;
        assertEquals(145, CompassView3.azimuthToX(350.5f, 19.5f, 5f), 0.01);
        assertEquals(5, CompassView3.azimuthToX(350.5f, 19.5f, 351f), 0.01);
        assertEquals(100, CompassView3.azimuthToX(100f, 129f, 110f), 0.01);
    }

    @Test
    public void channelListsOpenPerSatelliteWithFrequencies() {
        SatchannelMain main = Robolectric.buildActivity(SatchannelMain.class).setup().get();
        ListView satellitesList = main.findViewById(R.id.SatteliteLS);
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
        settings.onBackPressed();
        assertEquals(-33.9f, arPrefs().getFloat("manual_lat", 0), 0.001f);
        assertEquals(151.2f, arPrefs().getFloat("manual_long", 0), 0.001f);
        assertEquals(R.id.radioP, arPrefs().getInt("display_type", 0));
        assertTrue(!arPrefs().getBoolean("horizon_check", true));

        SatellitesActivity satellites = Robolectric.buildActivity(SatellitesActivity.class).setup().get();
        model.SatelliteEntry intelsat = (model.SatelliteEntry) satellites.adapter.getItem(19);
        assertEquals("Intelsat 20 (68.5°E)", intelsat.getSatellite().toString());
        assertTrue(intelsat.getAzimuth() > 270);
        assertTrue(CompassStore.entries.length > 19);
    }
}
