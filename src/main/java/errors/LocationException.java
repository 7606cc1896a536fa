package errors;

/**
 * A location value was asked for before any position fix arrived.
 */
public class LocationException extends Exception {
    public LocationException(String message) {
        super(message);
    }
}
