package data;

import java.util.ArrayList;
import java.util.List;

/**
 * A source of state changes that tells its listeners which kind of value changed.
 */
public abstract class StateSource {

    public enum Event {
        MageticPosition, Satellite, Position, Accuracy
    }

    private final List<AngleListener> listeners = new ArrayList<>();

    /** A listener added twice is told once. */
    public void addListener(AngleListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    protected void notifyListeners(Event event) {
        for (AngleListener listener : new ArrayList<>(listeners)) {
            listener.onUpdate(this, event);
        }
    }
}
