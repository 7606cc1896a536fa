package model;

import data.ListItem;

/**
 * The look angles of a geostationary satellite from an observer: the azimuth clockwise from north
 * and the elevation above the horizon, in degrees.
 */
public class SatelliteEntry implements ListItem {
    private static final double EARTH_RADIUS_KM = 6378.137;
    private static final double ORBIT_RADIUS_KM = 42164.0;

    private final CompassStore satellite;
    private final double azimuth;
    private final double elevation;

    public SatelliteEntry(CompassStore satellite, Coordinate observer) {
        this.satellite = satellite;
        double lat = Math.toRadians(observer.getLatitude());
        double lon = Math.toRadians(observer.getLongitude());
        double satLon = Math.toRadians(satellite.getOrbitPosition());
        // vector from the observer to the satellite, earth-centred and earth-fixed
        double dx = ORBIT_RADIUS_KM * Math.cos(satLon) - EARTH_RADIUS_KM * Math.cos(lat) * Math.cos(lon);
        double dy = ORBIT_RADIUS_KM * Math.sin(satLon) - EARTH_RADIUS_KM * Math.cos(lat) * Math.sin(lon);
        double dz = -EARTH_RADIUS_KM * Math.sin(lat);
        // turned into the observer's east, north and up
        double east = -Math.sin(lon) * dx + Math.cos(lon) * dy;
        double north = -Math.sin(lat) * Math.cos(lon) * dx - Math.sin(lat) * Math.sin(lon) * dy + Math.cos(lat) * dz;
        double up = Math.cos(lat) * Math.cos(lon) * dx + Math.cos(lat) * Math.sin(lon) * dy + Math.sin(lat) * dz;
        this.azimuth = (Math.toDegrees(Math.atan2(east, north)) + 360) % 360;
        this.elevation = Math.toDegrees(Math.atan2(up, Math.hypot(east, north)));
    }

    public CompassStore getSatellite() {
        return satellite;
    }

    public double getAzimuth() {
        return azimuth;
    }

    public double getElevation() {
        return elevation;
    }
}
