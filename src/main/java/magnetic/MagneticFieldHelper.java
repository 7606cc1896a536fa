package magnetic;

/**
 * The last magnetic field strength seen.
 */
public final class MagneticFieldHelper {
    public static float last;

    public static void record(float field) {
        last = field;
    }
}
