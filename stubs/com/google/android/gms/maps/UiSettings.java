package com.google.android.gms.maps;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): which map controls are shown. */
public class UiSettings {
    public boolean compassEnabled = true;
    public boolean zoomControlsEnabled = true;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
