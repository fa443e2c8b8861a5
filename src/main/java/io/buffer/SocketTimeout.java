/*
 * Async timeout bound to one socket. When it fires, timedOut closes the socket, which makes
 * blocked reads or writes on it fail. newTimeoutException builds the SocketTimeoutException with
 * the message "timeout" that is reported to callers.
 */
package io.buffer;

import com.google.android.gms.internal.measurement.z1_2;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class SocketTimeout extends AsyncTimeout {
    public final Socket socket;

    public SocketTimeout(Socket socket) {
        this.socket = socket;
    }

    public IOException newTimeoutException(IOException cause) {
        SocketTimeoutException socketTimeoutException = new SocketTimeoutException("timeout");
        // A null cause leaves the exception without a cause.
        if (cause != null) {
            socketTimeoutException.initCause(cause);
        }
        return socketTimeoutException;
    }

    @Override
    public void timedOut() {
        Socket socket = this.socket;
        try {
            socket.close();
        } catch (Exception e) {
            // Close failures are logged at WARNING and swallowed, so the timeout callback does not
            // throw for them.
            Okio.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        } catch (AssertionError e) {
            // only assertion errors recognized by the helper are logged, others propagate
            if (!z1_2.Q(e)) {
                throw e;
            }
            Okio.LOGGER.log(Level.WARNING, "Failed to close timed out socket " + socket, e);
        }
    }
}
