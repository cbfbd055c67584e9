package app.util;

/** A web service call that answered with a failure status. */
public class ApiFailureException extends Exception {
    public ApiFailureException(String message) {
        super(message);
    }
}
