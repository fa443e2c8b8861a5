/*
 * Unchecked argument error for callbacks, with message-only and message-with-cause constructors.
 */
package core.callbacks;

public class CallbackException extends IllegalArgumentException {

    public CallbackException(String message) {
        super(message);
    }

    public CallbackException(String message, Throwable cause) {
        super(message, cause);
    }
}
