package com.ar.norriren.NorriRen;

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
                this.locationManager = null;
                this.accelerometer = null;
                this.magneticSensor = null;
                this.sensorManager = null;
                this.locationManager = (LocationManager) getSystemService("location");
                this.sensorManager = (SensorManager) getSystemService("sensor");
                // Types 2 and 1 are the magnetic field sensor and the accelerometer; either is
                // null on a device that lacks it.
                this.magneticSensor = this.sensorManager.getDefaultSensor(2);
                this.accelerometer = this.sensorManager.getDefaultSensor(1);

                Location location = null;
                // Without location permission this throws and the exception is swallowed, so
                // LocationData may be built with a null location, as it is when no GPS fix exists.
                try {
                        location = this.locationManager.getLastKnownLocation("gps");
                } catch (SecurityException e) {
                }

                ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                        supportActionBar.hide();
                }
             this.locationData = new LocationData(location);



        }

}
