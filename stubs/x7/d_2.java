package x7;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for Google Maps (no map tiles here; the map only keeps its camera): the map view (MapView): b create, a hand out the map when ready, c resume. */
public class d_2 extends FrameLayout {
    private final c_2 map = new c_2();

    public d_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void b(Bundle savedInstanceState) {
    }

    public void a(f_2 callback) {
        post(() -> callback.d(map));
    }

    public void c() {
    }
}
