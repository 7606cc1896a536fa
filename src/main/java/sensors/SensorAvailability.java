/*
 * Reports whether the device offers a default accelerometer or magnetometer by asking the sensor
 * service for the default sensor of that type; a missing sensor service reads as no sensor.
 */
package sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Which motion sensors the device has.
 */
public final class SensorAvailability {

    public static boolean hasAccelerometer(Context context) {
        return has(context, Sensor.TYPE_ACCELEROMETER);
    }

    public static boolean hasMagnetometer(Context context) {
        return has(context, Sensor.TYPE_MAGNETIC_FIELD);
    }

    private static boolean has(Context context, int type) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(type) != null;
    }
}
