package counters;

/**
 * The step of the home cards' ad cycle, shared by all cards.
 */
public final class AdState {
    public static int step = 0;
}
