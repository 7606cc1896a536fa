/*
 * Holds the latest accelerometer x, y and z in m/s², registering itself with the sensor service at
 * UI rate as soon as it is constructed. The getters return 0 until the first event arrives, and
 * each later event overwrites all three, so callers always read the most recent reading.
 */
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Keeps the accelerometer's latest reading, in m/s², from the moment it is made.
 */
public class AccelerometerReader implements SensorEventListener {
    private float x;
    private float y;
    private float z;

    public AccelerometerReader(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        manager.registerListener(this, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        x = event.values[0];
        y = event.values[1];
        z = event.values[2];
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
