package helpers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ar.norriren.clinometer.clinometer;

import orientation.OrientationListener;

/**
 * Reads the accelerometer while the inclinometer view is attached and feeds it roll and pitch in
 * degrees. Each reading moves the shown angles by the sensitivity's share of the change (1 follows
 * at once, smaller values smooth the needle).
 */
public class SensorHelper implements OrientationListener, SensorEventListener {
    private final SensorManager sensorManager;
    private clinometer clinometer;
    private float sensitivity = 1f;
    private float roll;
    private float pitch;
    private boolean hasReading;

    public SensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void setSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
    }

    public void setClinometer(clinometer clinometer) {
        this.clinometer = clinometer;
    }

    /**
     * Roll (about the device's y axis) and pitch (about its x axis) of a gravity reading, in
     * degrees; both are 0 when the device lies flat, screen up.
     */
    public static float[] rollAndPitch(float x, float y, float z) {
        float g = (float) Math.sqrt(x * x + y * y + z * z);
        float roll = (float) Math.toDegrees(Math.atan2(-x, z));
        float pitch = (float) Math.toDegrees(Math.asin(Math.max(-1f, Math.min(1f, -y / g))));
        return new float[]{roll, pitch};
    }

    @Override
    public void onAttached() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onDetached() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onValuesDrawn(float[] values) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] angles = rollAndPitch(event.values[0], event.values[1], event.values[2]);
        if (hasReading) {
            roll += sensitivity * (angles[0] - roll);
            pitch += sensitivity * (angles[1] - pitch);
        } else {
            roll = angles[0];
            pitch = angles[1];
            hasReading = true;
        }
        if (clinometer != null) clinometer.setSensorValues(roll, pitch, 0);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
