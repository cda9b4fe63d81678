// Stands in for Play services' ApiException (status.code = the status code).
package api;

public class StatusException extends Exception {
    public final Status status;

    public StatusException(int code, String message) {
        super(code + ": " + message);
        this.status = new Status(code);
    }

    /** The status the exception carries. */
    public static final class Status {
        public final int code;

        public Status(int code) {
            this.code = code;
        }
    }
}
