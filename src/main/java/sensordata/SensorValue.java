package sensordata;

/**
 * The latest compass readings a view draws: the azimuth, the magnetic field strength and the
 * accelerometer's x and y.
 */
public class SensorValue {
    private float azimuth;
    private float magneticField;
    private float vX;
    private float vY;

    public float getAzimuth() {
        return azimuth;
    }

    public void setAzimuth(float azimuth) {
        this.azimuth = azimuth;
    }

    public float getMagneticField() {
        return magneticField;
    }

    public float getVX() {
        return vX;
    }

    public float getVY() {
        return vY;
    }

    public void setValues(float magneticField, float vX, float vY) {
        this.magneticField = magneticField;
        this.vX = vX;
        this.vY = vY;
    }
}
