/*
 * Task bound to one connection that runs one of three actions by kind: 0 sends a ping with
 * streamId and win1, 1 drops streamId from pendingStreamIds, and any other kind resets stream
 * streamId with win1 as its code. An IOException from a write closes the connection with codes 2
 * and 2, and every branch returns -1L.
 */
package http2;

import java.io.IOException;

import util.ToStringHelper;

public final class ConnectionTask extends Ma.a_2 {
    public final AuthRepository conn;
    public final int kind;
    public final int streamId;
    public final int win1;

    public ConnectionTask(String str, AuthRepository authRepository, int streamId, int win1, int kind) {
        super(str, true);
        this.kind = kind;
        this.conn = authRepository;
        this.streamId = streamId;
        this.win1 = win1;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0: {
                int id = this.streamId;
                int value = this.win1;
                AuthRepository authRepository = this.conn;
                // getClass() throws NullPointerException early if conn is null.
                authRepository.getClass();
                try {
                    authRepository.writer.ping(id, value, true);
                } catch (IOException e) {
                    authRepository.close(2, 2, e);
                }
                return -1L;
            }
            case 1: {
                this.conn.observer.getClass();
                ToStringHelper.checkNotNull(this.win1, "errorCode");
                // As in the other tasks here, the set is changed while holding the connection's
                // monitor.
                synchronized (this.conn) {
                    this.conn.pendingStreamIds.remove(this.streamId);
                }
                return -1L;
            }
            default: {
                AuthRepository authRepository2 = this.conn;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    int id = this.streamId;
                    int value = this.win1;
                    authRepository2.getClass();
                    ToStringHelper.checkNotNull(value, "statusCode");
                    authRepository2.writer.resetStream(id, value);
                } catch (IOException e2) {
                    authRepository2.close(2, 2, e2);
                }
                return -1L;
            }
        }
    }
}
