package x7;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps (no map tiles here; the map only keeps its camera): the map (GoogleMap): f the camera, d move and h animate it, i the map type, g the
 * settings (a compass shown, b zoom controls shown).
 */
public class c_2 {
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mapType = 1;
    private final UiSettings uiSettings = new UiSettings();

    public static class UiSettings {
        public boolean compassEnabled = true;
        public boolean zoomControlsEnabled = true;

        public void a(boolean enabled) {
            compassEnabled = enabled;
        }

        public void b(boolean enabled) {
            zoomControlsEnabled = enabled;
        }
    }

    public CameraPosition f() {
        return camera;
    }

    public void d(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public void h(CameraUpdate update) {
        camera = update.apply(camera);
    }

    public void i(int type) {
        mapType = type;
    }

    public UiSettings g() {
        return uiSettings;
    }
}
