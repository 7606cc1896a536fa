package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): the map, its camera, map type and settings. */
public class GoogleMap {
    public static final int MAP_TYPE_SATELLITE = 2;

    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = 1;
    private final UiSettings uiSettings = new UiSettings();

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public void animateCamera(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }
}
