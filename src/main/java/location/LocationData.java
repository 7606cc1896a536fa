package location;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import data.StateSource;
import errors.NoPositionException;
import model.CompassStore;
import model.Coordinate;
import model.SatelliteEntry;
import errors.LocationException;
import sensors.SensorHelper;

/**
 * What the finder knows: the compass angle and its accuracy from the magnetic and acceleration
 * sensors, the position and bearing from location updates, and the chosen satellite with its
 * look angles from that position. Each change is told to the listeners.
 */
public class LocationData extends StateSource implements SensorEventListener, LocationListener {
    private float[] gravity;
    private float[] geomagnetic;
    private Integer compassAngle = 0;
    private int accuracy = -1;
    private Location location;
    private CompassStore satellite;

    public LocationData(Location location) {
        this.location = location;
    }

    /** Where the phone's top points, 0..359 degrees clockwise from magnetic north. */
    public Integer getCompassAngle() {
        return compassAngle;
    }

    /** The magnetic sensor's last reported accuracy, -1 before any report. */
    public int getAccuracy() {
        return accuracy;
    }

    /** The last fix, or 0/0 before the first one. */
    public Coordinate getPosition() {
        return location == null ? new Coordinate(0, 0) : new Coordinate(location.getLongitude(), location.getLatitude());
    }

    /** The direction of travel of the last fix, or null when it has none. */
    public Integer getBearing() throws LocationException {
        if (location == null) throw new LocationException("No position fix yet");
        return location.hasBearing() ? Math.round(location.getBearing()) : null;
    }

    public CompassStore getSatellite() {
        return satellite;
    }

    /** Listeners hear of the satellite once there is a position to aim from. */
    public void setSatellite(CompassStore satellite) {
        this.satellite = satellite;
        if (location != null) notifyListeners(Event.Satellite);
    }

    /** The satellite's azimuth from the current position, 0 with no satellite or no fix. */
    public Integer getAzimuth() {
        return satellite == null || location == null ? 0 : (int) Math.round(lookAngles().getAzimuth());
    }

    /** The satellite's elevation from the current position, 0 with no satellite or no fix. */
    public Integer getElevation() {
        return satellite == null || location == null ? 0 : (int) Math.round(lookAngles().getElevation());
    }

    /** The azimuth to aim at: 0 with no satellite or one below the horizon. */
    public Integer getSatelliteAngle() {
        return getElevation() > 0 ? getAzimuth() : 0;
    }

    /**
     * How far the compass angle is from the satellite's azimuth, -179..180: negative when the
     * dish must turn right (clockwise), positive when it must turn left.
     */
    public Integer getDirectionOffset() {
        int angle = ((compassAngle - getAzimuth()) % 360 + 360) % 360;
        return angle > 180 ? angle - 360 : angle;
    }

    public void startUpdates(LocationManager locationManager) throws NoPositionException {
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            throw new NoPositionException("GPS is off");
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, this);
    }

    private SatelliteEntry lookAngles() {
        return new SatelliteEntry(satellite, getPosition());
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        notifyListeners(Event.Position);
        if (satellite != null) notifyListeners(Event.Satellite);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        if (gravity == null || geomagnetic == null) return;
        float azimuth = SensorHelper.azimuth(gravity, geomagnetic);
        if (Float.isNaN(azimuth)) return;
        compassAngle = Math.round(azimuth) % 360;
        notifyListeners(Event.MageticPosition);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            this.accuracy = accuracy;
            notifyListeners(Event.Accuracy);
        }
    }
}
