/*
 * Task that passes byteCount to the buffer's r0, resets the stream with code 9 and then drops its
 * ID from pendingStreamIds under the connection's monitor.
 */
package http2;

import java.io.IOException;

public final class StreamResetTask extends Ma.a_2 {
    public final AuthRepository connection;
    public final int streamID;
    public final Xa.g_2 buffer;
    public final int byteCount;

    public StreamResetTask(String str, AuthRepository authRepository, int streamId, Xa.g_2 source, int byteCount, boolean last) {
        super(str, true);
        this.connection = authRepository;
        this.streamID = streamId;
        this.buffer = source;
        this.byteCount = byteCount;
    }

    @Override
    public final long a() {
        try {
            if (false) {
                throw (IOException) null;
            }
            // getClass() throws NullPointerException, which is not caught, if observer is null.
            this.connection.observer.getClass();
            Xa.g_2 source = this.buffer;
            int count = this.byteCount;
            // These steps share one try, so an IOException at any step skips the steps after it,
            // including the removal.
            source.r0(count);
            this.connection.writer.resetStream(this.streamID, 9);
            AuthRepository authRepository = this.connection;
            synchronized (authRepository) {
                authRepository.pendingStreamIds.remove(this.streamID);
            }
        } catch (IOException unused) {
            // Write failures are ignored here.
        }
        return -1L;
    }
}
