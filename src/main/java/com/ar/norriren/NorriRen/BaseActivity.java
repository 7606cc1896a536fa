/*
 * Base activity that, on creation, gets the location and sensor services, picks the default
 * magnetic field sensor and accelerometer, and hides the action bar. It also wraps the last known
 * GPS fix in a LocationData. Subclasses reach all of these through the public fields.
 */
package com.ar.norriren.NorriRen;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import model.CompassStore;
import location.LocationData;

public class BaseActivity extends AppCompatActivity {
        public static CompassStore compassStore;
        public LocationData locationData;
        public LocationManager locationManager;
        public Sensor magneticSensor, accelerometer;
        public SensorManager sensorManager;
        @Override
        public void onCreate(Bundle bundle) {
                super.onCreate(bundle);
                this.locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                // Either sensor is null on a device that lacks it.
                this.magneticSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                this.accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

                Location location = null;
                try {
                        // Without location permission this throws SecurityException, which is
                        // swallowed. That leaves location null, as it also is when GPS has no
                        // earlier fix.
                        location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                } catch (SecurityException e) {
                }

                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                        supportActionBar.hide();
                }
             // LocationData is built even when location is null.
             this.locationData = new LocationData(location);



        }

}
