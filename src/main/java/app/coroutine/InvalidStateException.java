/*
 * Unchecked exception whose constructors pass message and cause on to RuntimeException; the int
 * constructor ignores its argument and sets neither.
 */
package app.coroutine;

public class InvalidStateException extends RuntimeException {
    public InvalidStateException() {}
    
    public InvalidStateException(int it) {}
    
    public InvalidStateException(String value) {
        super(value);
    }
    
    public InvalidStateException(Throwable value) {
        super(value);
    }
    
    public InvalidStateException(String value, Throwable value0) {
        super(value, value0);
    }
}
