/*
 * Shows a compass screen that combines sensor readings with GPS fixes. loadAds first checks for an
 * accelerometer and a magnetometer; only then does initViews bind the text and drawing views,
 * start a SensorHelper that calls back here, and, if a location permission is held, subscribe
 * locationListener to GPS updates. Sensor callbacks push azimuth and field values into the two
 * custom views, and each location fix fills the address, coordinate, altitude, speed, accuracy and
 * bearing texts. The lifecycle methods start, stop and unregister these sources, and their null
 * checks cover the case where initViews never ran.
 */
package com.ar.norriren.Comapss;

import android.Manifest;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationListenerCompat;

import com.ar.norriren.activities.SplashActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.BaseAdActivity;

import analytics.AdsManager;

import sensors.SensorAvailability;
import sensors.SensorHelper;

import magnetic.MagneticFieldHelper;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

public class ActivityGPSCompass extends BaseAdActivity implements SensorHelper.SensorListener {

    public TextView bearingText, magneticFieldText, lonLatText, altitudeText, speedText, accuracyText, addressText;

    public com.ar.norriren.Comapss.sensor.view.CompassView2 compassView;
    public com.ar.norriren.Comapss.sensor.view.AccelerometerView accelerometerView;
    public LocationManager locationManager;
    public SensorHelper sensorManager;
    public boolean sensorsChecked = false;
    public AdsManager analytics;
    public int counter = 0;
    public SharedPreferences prefs;

    @Override
    public String getScreenName() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_gps_compass);
        final ImageView back = findViewById(R.id.back_iv);
        back.setOnClickListener( view -> {
            onBackClicked( view ); });

        return "compass";
    }

    private void onBackClicked( View view )
    {
        onBackPressed();
    }
    /**
     * Clearing the pending flag after showAd makes the splash-requested ad event fire once, not on
     * every visit to this screen.
     */
    public final void initViews() {
        addressText = findViewById(R.id.txt_address);
        lonLatText = findViewById(R.id.txt_lon_lat);
        altitudeText = findViewById(R.id.txt_altitude);
        accuracyText = findViewById(R.id.txt_accuracy);
        speedText = findViewById(R.id.txt_speed);

        analytics = new AdsManager(FirebaseAnalytics.getInstance(this));
        if(SplashActivity.Companion.getCompassAdEventPending()) {
            analytics.showAd();
          SplashActivity.Companion.setCompassAdEventPending(false);
        }
        bearingText = findViewById(R.id.txt_bearing);
        magneticFieldText = findViewById(R.id.txt_mag_field);
        prefs = getSharedPreferences("MySharedPref", MODE_PRIVATE);
        // Reads the stored count, defaulting to 0 when the key was never written.
        counter = prefs.getInt("counter", 0);

        compassView = findViewById(R.id.compass_view);
        accelerometerView = findViewById(R.id.accelerometer_view);

        sensorManager = new SensorHelper(this);

        sensorManager.register(this);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

            // If neither fine nor coarse location is granted, the method returns with no location
            // updates, so the location texts stay empty; sensors are already running at this
            // point.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                return;
            } else {
                // Arguments are minimum time 0 ms and minimum distance 500 metres, so a new fix is
                // delivered only after the device moves about 500 m.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 500, locationListener);
            }

    }

    public final LocationListenerCompat locationListener = new LocationListenerCompat() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            // At most four fraction digits, so a latitude of 51.507351 shows as 51.5074.
            DecimalFormat decimalFormat = new DecimalFormat();
            decimalFormat.setMaximumFractionDigits( 4 );
            // Geocoding runs inside this callback, so each fix waits for the address lookup before
            // the other texts update.
            addressText.setText(reverseGeocode(location.getLatitude(),location.getLongitude()));
            lonLatText.setText("LAT:" + decimalFormat.format(location.getLatitude()) +
                    ", LNG:" + decimalFormat.format(location.getLongitude()));
            // The cast drops the fraction, so 123.9 m shows as "123 m".
            altitudeText.setText(String.format(Locale.US, "%d m", (long)location.getAltitude()));
            speedText.setText(decimalFormat.format(location.getSpeed()));
            accuracyText.setText(decimalFormat.format(location.getAccuracy()));
            // This is the GPS course over ground from the fix, separate from the sensor azimuth
            // drawn by compassView.
            bearingText.setText(decimalFormat.format(location.getBearing()));
        }
    };

    /**
     * Returns "admin area,locality,country" for the first match, or an empty string when there is
     * no match or the lookup throws IOException; a missing part is appended as the text "null".
     */
    public final String reverseGeocode(double latitude, double longitude) {
        StringBuilder builder = new StringBuilder();
        try {
            Geocoder geocoder = new Geocoder(ActivityGPSCompass.this, Locale.getDefault());
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                builder.append(address.getAdminArea());
                builder.append(",");
                builder.append(address.getLocality());
                builder.append(",");
                builder.append(address.getCountryName());
            }
        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }

        return builder.toString();
    }

    //region sensor events


    @Override
    public void onStart() {
        super.onStart();
        // sensorManager is created only in initViews, so it is null when the required sensors were
        // missing.
        if (sensorManager != null)
            sensorManager.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationManager is null when loadAds skipped initViews for lack of sensors.
        if (locationManager != null)
            locationManager.removeUpdates(locationListener);
    }

    @Override
    public void onStop() {
        // Sensors are stopped before super.onStop so no callbacks arrive after the activity stops.
        if (sensorManager != null)
            sensorManager.stop();
        super.onStop();
    }

    public final boolean hasRequiredSensors() {
        return SensorAvailability.hasAccelerometer(this) &&
                SensorAvailability.hasMagnetometer(this);
    }

    public final void showSensorError() {
        // The dialog only dismisses itself; the activity stays open with no sensors or location
        // started.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Your device couldn't have Accelerometer and Magnetometer sensor ");

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    @Override
    public void onAzimuthChanged(float azimuth) {
        // Guards against callbacks arriving before compassView is bound.
        if (compassView != null)
            compassView.getSensorValue().setAzimuth(azimuth);
    }

    @Override
    public void onMagneticFieldChanged(float field, float vX, float vY) {
        // Records the raw field strength, then the text reads the compass view's stored value and
        // both views receive the new magnitude and x/y components.
        MagneticFieldHelper.record(field);

        magneticFieldText.setText("Magnetic Field: " + compassView.getSensorValue().getMagneticField());

        compassView.getSensorValue().setValues(field, vX, vY);
        accelerometerView.getSensorValue().setValues(field, vX, vY);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();

    }

    @Override
    public void loadAds() {
        // Everything sensor- and location-related is set up only from here, and only when both
        // sensors exist.
        if (hasRequiredSensors() ) {
            initViews();
        } else {
            showSensorError();
        }
    }

}
