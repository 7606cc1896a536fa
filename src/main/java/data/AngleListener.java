package data;

/**
 * Told of each change of a StateSource.
 */
public interface AngleListener {
    void onUpdate(StateSource sender, StateSource.Event event);
}
