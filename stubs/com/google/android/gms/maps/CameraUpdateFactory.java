package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): camera moves to a position, or to a target and zoom. */
public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return before -> position;
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return before -> new CameraPosition(target, zoom, before.tilt, before.bearing);
    }
}
