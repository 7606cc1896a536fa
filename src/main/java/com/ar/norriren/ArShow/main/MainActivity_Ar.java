/*
 * Builds the AR satellite screen in code: a camera preview, a cursor image centred over it, a
 * readout at the bottom and a CompassView3 on top. Each onResume refills the overlay from
 * CompassStore.entries and the location preferences and registers the sensors; onPause stops the
 * view. cursorView and readoutText are static, and each onCreate replaces them. The options menu
 * opens one of four screens and records the chosen index in currentSection.
 */
package com.ar.norriren.ArShow.main;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ar.norriren.ArShow.main.satChannel.SatchannelMain;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import java.util.Locale;

import app.compass.CompassView3;
import app.compass.OverlayView;
import app.ui.CameraPreview;
import app.ui.LocationSettingsActivity;
import data.ListItem;
import model.CompassStore;
import model.Coordinate;
import model.SatelliteEntry;

/**
 * The AR satellite view: the camera preview under CompassView3's overlay, a cursor at the centre
 * that turns towards the target satellite, and the azimuth/elevation readout.
 */
public class MainActivity_Ar extends AppCompatActivity {
    public static ImageView cursorView;
    public static TextView readoutText;
    public static int currentSection = 0;
    /**
     * Menu item ids are indices into this array. onOptionsItemSelected maps the same index to its
     * screen, so both lists must keep the same order.
     */
    private static final int[] MENU = {R.string.satellites, R.string.channel_lists, R.string.location, R.string.receiver_settings};

    public CompassView3 compassView;
    private CameraPreview cameraPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout layout = new FrameLayout(this);
        cameraPreview = new CameraPreview(this);
        layout.addView(cameraPreview);
        cursorView = new ImageView(this);
        cursorView.setBackgroundResource(R.drawable.cursor);
        // The size is 96 by 96 pixels, not dp, so the cursor looks smaller on denser screens.
        layout.addView(cursorView, new FrameLayout.LayoutParams(96, 96, Gravity.CENTER));
        readoutText = new TextView(this);
        readoutText.setTextColor(Color.WHITE);
        readoutText.setBackgroundColor(Color.argb(160, 0, 0, 0));
        readoutText.setPadding(16, 8, 16, 8);
        layout.addView(readoutText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        compassView = new CompassView3(this);
        // The 29° by 19° window spans the overlay.
        compassView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Runs on every layout change, for example after rotation, so the static scales track
            // the view's current width and height in pixels.
            CompassView3.azimuthScale = right - left;
            CompassView3.elevationScale = bottom - top;
        });
        layout.addView(compassView);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refilled on every resume, so changes made in the settings screens appear when the user
        // comes back.
        addItems();
        compassView.registerSensors();
    }

    /**
     * Each satellite of the list at its look angles from the position in use, labelled by name or
     * orbit position as the location settings choose, and there too the horizon and the
     * geostationary arc as points.
     */
    private void addItems() {
        SharedPreferences prefs = getSharedPreferences(SatellitesActivity.PREFS_NAME, MODE_PRIVATE);
        Coordinate position = SatellitesActivity.position(this);
        // Names show unless the stored display_type is radioP; any other stored id, or no stored
        // value, selects names.
        boolean names = prefs.getInt("display_type", R.id.radioN) != R.id.radioP;
        compassView.clearItems();
        for (ListItem item : CompassStore.entries) {
            CompassStore satellite = (CompassStore) item;
            double orbit = satellite.getOrbitPosition();
            SatelliteEntry entry = new SatelliteEntry(satellite, position);
            // Without names, the orbit position becomes the label. For example, -19.2 gives
            // "19.2°W" and 13 gives "13.0°E". Locale.US keeps the decimal point a dot.
            addItem(entry.getAzimuth(), entry.getElevation(), prefs.getInt("satnamecolor", Color.BLUE), names
                    ? satellite.getName() : String.format(Locale.US, "%.1f°%s", Math.abs(orbit), orbit < 0 ? "W" : "E"));
        }
        if (prefs.getBoolean("horizon_check", true)) {
            // Draws 180 points, one every 2° of azimuth at elevation 0, in horizoncolor, which
            // defaults to half-transparent white.
            for (int azimuth = 0; azimuth < 360; azimuth += 2) {
                addItem(azimuth, 0, prefs.getInt("horizoncolor", 0x80FFFFFF), null);
            }
        }
        if (prefs.getBoolean("orbit_check", true)) {
            // Samples the geostationary arc at 180 orbit positions 2° apart and keeps only those
            // at or above the horizon from the current position.
            for (int orbit = -180; orbit < 180; orbit += 2) {
                SatelliteEntry entry = new SatelliteEntry(new CompassStore("", orbit), position);
                if (entry.getElevation() >= 0) addItem(entry.getAzimuth(), entry.getElevation(), prefs.getInt("orbitcolor", Color.RED), null);
            }
        }
    }

    private void addItem(double azimuth, double elevation, int color, String label) {
        OverlayView item = new OverlayView(this);
        item.azimuth = (float) azimuth;
        item.elevation = (float) elevation;
        item.label = label;
        item.fillPaint.setColor(color);
        item.textPaint.setColor(color);
        // The size is 14 scaled pixels, so the label follows the user's font size setting.
        item.textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        compassView.addItem(item);
    }

    @Override
    protected void onPause() {
        // Stops the view before the activity pauses, pairing with registerSensors in onResume.
        compassView.stop();
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        for (int i = 0; i < MENU.length; i++) menu.add(Menu.NONE, i, i, MENU[i]);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?>[] screens = {SatellitesActivity.class, SatchannelMain.class, LocationSettingsActivity.class, SettingsActivity.class};
        // Ids outside 0 to 3 belong to other menu items and go to the default handling.
        if (item.getItemId() < 0 || item.getItemId() >= screens.length) return super.onOptionsItemSelected(item);
        currentSection = item.getItemId();
        startActivity(new Intent(this, screens[item.getItemId()]));
        return true;
    }
}
