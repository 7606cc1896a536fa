package errors;

/**
 * No position can be had: the GPS provider is off.
 */
public class NoPositionException extends Exception {
    public NoPositionException(String message) {
        super(message);
    }
}
