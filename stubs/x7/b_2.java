package x7;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): camera moves (CameraUpdateFactory): a to a position, b to a target and zoom. */
public final class b_2 {
    public static CameraUpdate a(CameraPosition position) {
        return before -> position;
    }

    public static CameraUpdate b(LatLng target, float zoom) {
        return before -> new CameraPosition(target, zoom, before.tilt, before.bearing);
    }
}
