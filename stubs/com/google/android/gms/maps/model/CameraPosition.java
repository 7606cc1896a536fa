package com.google.android.gms.maps.model;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): where the camera looks; builder starts from a position. */
public class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static Builder builder(CameraPosition from) {
        return new Builder(from);
    }

    public static class Builder {
        private final CameraPosition from;
        private float bearing;

        Builder(CameraPosition from) {
            this.from = from;
            this.bearing = from.bearing;
        }

        public Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(from.target, from.zoom, from.tilt, bearing);
        }
    }
}
