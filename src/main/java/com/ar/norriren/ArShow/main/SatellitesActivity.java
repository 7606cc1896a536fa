/*
 * Lists satellites with their look angles from position() and lets the user pick one as the
 * target. A pick stores its azimuth and elevation as floats under azim_prefs and elev_prefs in the
 * location preferences, shows a toast and closes the screen. The AR view calls position() too, so
 * both screens read the same preferences and fall back to the same manual coordinates.
 */
package com.ar.norriren.ArShow.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import data.SatelliteAdapter;
import model.Coordinate;
import model.SatelliteEntry;

/**
 * The satellites with their look angles from the GPS position, or from the manual position of
 * the location settings when automatic GPS is off. A pick becomes the AR view's target.
 */
public class SatellitesActivity extends AppCompatActivity {
    public static final String PREFS_NAME = "com.example.android.location.SHARED_PREFERENCES";

    public SatelliteAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sat_select);
        setTitle(R.string.Select_Satellite);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Coordinate here = position(this);
        // The adapter takes longitude before latitude. The position is read once here and does not
        // change while the screen is open.
        adapter = new SatelliteAdapter(this, here.getLongitude(), here.getLatitude(), locationManager);
        ListView list = findViewById(R.id.satList);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            SatelliteEntry entry = (SatelliteEntry) adapter.getItem(position);
            prefs.edit().putFloat("azim_prefs", (float) entry.getAzimuth())
                    .putFloat("elev_prefs", (float) entry.getElevation()).apply();
            Toast.makeText(this, getString(R.string.target_set, entry.getSatellite()), Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    /** The GPS fix when automatic GPS is on and there is one, else the manual position. */
    public static Coordinate position(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Stored as floats, so the manual coordinates keep about seven significant digits; both
        // default to 0 when never set.
        double latitude = prefs.getFloat("manual_lat", 0);
        double longitude = prefs.getFloat("manual_long", 0);
        if (prefs.getBoolean("autogps", false)) {
            Location fix = null;
            try {
                // Without location permission this call throws SecurityException, which is ignored
                // so that the manual position is used. A null fix, when GPS has none yet, has the
                // same result.
                fix = ((LocationManager) context.getSystemService(LOCATION_SERVICE)).getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException ignored) {
            }
            if (fix != null) {
                latitude = fix.getLatitude();
                longitude = fix.getLongitude();
            }
        }
        return new Coordinate(longitude, latitude);
    }
}
