package orientation;

/**
 * Told when the inclinometer view is attached, detached and drawn.
 */
public interface OrientationListener {
    void onAttached();

    void onDetached();

    /** The roll, pitch and azimuth the view has just drawn. */
    void onValuesDrawn(float[] values);
}
