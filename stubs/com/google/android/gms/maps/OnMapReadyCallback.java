package com.google.android.gms.maps;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): told when the map is ready. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
