/*
 * Timeout hook for a SessionCall: j() closes the call later with code 9 and, unless a ping is
 * still unanswered, counts a new ping with a one-second pong deadline and queues a Ma.b_2 task
 * named after the connection; throwOnTimeout raises SocketTimeoutException when i() reports true.
 */
package http2;

import java.net.SocketTimeoutException;

import util.ToStringHelper;

public final class PingTimeoutTask extends Xa.d_2 {
    public final SessionCall reader;

    public PingTimeoutTask(SessionCall sessionCall) {
        this.reader = sessionCall;
    }

    @Override
    public final void j() {
        this.reader.closeLater(9);
        AuthRepository connection = this.reader.connection;
        synchronized (connection) {
            long received = connection.receivedPongs;
            long sent = connection.sentPings;
            // With 3 pings sent and 2 pongs received a ping is outstanding, so nothing is queued;
            // at 3 and 3 sentPings becomes 4.
            if (received < sent) {
                return;
            }
            connection.sentPings = sent + 1L;
            connection.pongDeadline = System.nanoTime() + 1000000000;
        }
        Ma.c_2 taskQueue = connection.taskQueue;
        String name = ToStringHelper.build(new StringBuilder(), connection.connectionName, " ping");
        taskQueue.c(new Ma.b_2(2, connection, name), 0L);
    }

    public final void throwOnTimeout() {
        try {
            if (i()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
