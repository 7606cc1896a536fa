/*
 * Fuses accelerometer and magnetometer readings into a compass heading and a field strength,
 * pushed to a single registered listener. register sets the listener, start subscribes to both
 * sensors at UI rate and stop unsubscribes; readings that arrive with no listener are kept but
 * reported nowhere. The static azimuth also serves callers with their own readings, such as
 * LocationData.
 */
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns the accelerometer and magnetometer into the compass azimuth and the magnetic field
 * strength, between start and stop.
 */
public class SensorHelper implements SensorEventListener {

    public interface SensorListener {
        /** Degrees clockwise from magnetic north, 0..360. */
        void onAzimuthChanged(float azimuth);

        /** The field strength in microtesla, and the accelerometer's x and y. */
        void onMagneticFieldChanged(float field, float vX, float vY);
    }

    private final SensorManager sensorManager;
    private SensorListener listener;
    private float[] gravity;
    private float[] geomagnetic;

    public SensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void register(SensorListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    /** The azimuth the two readings give, 0..360, or NaN when they give none. */
    public static float azimuth(float[] gravity, float[] geomagnetic) {
        float[] rotation = new float[9];
        // getRotationMatrix fails when the two readings give no orientation, such as near free
        // fall, and NaN tells callers to skip that update.
        if (!SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) return Float.NaN;
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is in radians from -π to π; adding 360 before the modulo maps -90° to
        // 270°.
        return (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Copies are kept because the framework may reuse an event's values array for later
            // events.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
            // The strength is the vector's length, so (30, 0, 40) µT gives 50; it is reported only
            // once an accelerometer reading exists, with that reading's x and y.
            float field = (float) Math.sqrt(geomagnetic[0] * geomagnetic[0] + geomagnetic[1] * geomagnetic[1]
                    + geomagnetic[2] * geomagnetic[2]);
            if (listener != null && gravity != null) listener.onMagneticFieldChanged(field, gravity[0], gravity[1]);
        }
        if (listener == null || gravity == null || geomagnetic == null) return;
        float azimuth = azimuth(gravity, geomagnetic);
        if (!Float.isNaN(azimuth)) listener.onAzimuthChanged(azimuth);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
