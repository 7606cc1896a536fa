package magnetic;

/**
 * The magnetic field strengths seen this session: the last one and the strongest.
 */
public final class MagneticFieldHelper {
    public static float last;
    public static float strongest;

    public static void record(float field) {
        last = field;
        strongest = Math.max(strongest, field);
    }
}
