package com.ar.norriren.ArShow.main;

import android.content.Intent;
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

import app.compass.CompassView3;
import app.ui.CameraPreview;
import app.ui.LocationSettingsActivity;

/**
 * The AR satellite view: the camera preview under CompassView3's overlay, a cursor at the centre
 * that turns towards the target satellite, and the azimuth/elevation readout.
 */
public class MainActivity_Ar extends AppCompatActivity {
    public static ImageView cursorView;
    public static TextView readoutText;
    public static int currentSection = 0;
    private static final String[] MENU = {"Satellites", "Channel lists", "Location", "Receiver settings"};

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
        layout.addView(cursorView, new FrameLayout.LayoutParams(96, 96, Gravity.CENTER));
        readoutText = new TextView(this);
        readoutText.setTextColor(Color.WHITE);
        readoutText.setBackgroundColor(Color.argb(160, 0, 0, 0));
        readoutText.setPadding(16, 8, 16, 8);
        layout.addView(readoutText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        compassView = new CompassView3(this);
        layout.addView(compassView);
        setContentView(layout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        compassView.registerSensors();
    }

    @Override
    protected void onPause() {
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
        if (item.getItemId() < 0 || item.getItemId() >= screens.length) return super.onOptionsItemSelected(item);
        currentSection = item.getItemId();
        startActivity(new Intent(this, screens[item.getItemId()]));
        return true;
    }
}
