package testing;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The device's accelerometer and magnetometer, and readings sent to their listeners. */
public final class Sensors {
    public final ShadowSensorManager manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager.class));
    public final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    public final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    public Sensors() {
        manager.addSensor(accelerometer);
        manager.addSensor(magnetometer);
    }

    public void send(Sensor sensor, float x, float y, float z) {
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{x, y, z}).build());
    }

    /** A flat device whose top points to the heading, in a field of 20 µT across and 40 µT down. */
    public void pointTo(double heading) {
        double h = Math.toRadians(heading);
        send(accelerometer, 0, 0, 9.81f);
        send(magnetometer, (float) (-20 * Math.sin(h)), (float) (20 * Math.cos(h)), -40);
    }
}
