package display;

import android.graphics.Color;

/**
 * How the finder's views are drawn: the map keeps north up, and lines and scales are drawn in one
 * colour.
 */
public final class Theme {

    public static boolean isNorthUp() {
        return true;
    }

    public static int getColor() {
        return Color.rgb(21, 101, 192);
    }

    public static boolean useHardwareAcceleration() {
        return true;
    }
}
