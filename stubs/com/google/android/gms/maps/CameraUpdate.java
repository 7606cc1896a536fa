package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): a camera move, as a function of the camera before it. */
public interface CameraUpdate {
    CameraPosition apply(CameraPosition before);
}
