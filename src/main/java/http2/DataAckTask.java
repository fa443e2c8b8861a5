/*
 * Task that resets one stream with code 9 on the connection's writer and then removes the stream
 * ID from pendingStreamIds under the connection's monitor. The four-argument constructor sets kind
 * 1 and the five-argument one kind 0, and both kinds run the same steps.
 */
package http2;

import java.io.IOException;
import java.util.List;

public final class DataAckTask extends Ma.a_2 {
    public final int kind;
    public final AuthRepository this$0;
    public final int streamId;

    public DataAckTask(String str, AuthRepository authRepository, int streamId, List list) {
        super(str, true);
        this.kind = 1;
        this.this$0 = authRepository;
        this.streamId = streamId;
    }

    public DataAckTask(String str, AuthRepository authRepository, int streamId, List list, boolean last) {
        super(str, true);
        this.kind = 0;
        this.this$0 = authRepository;
        this.streamId = streamId;
    }

    @Override
    public final long a() {
        switch (this.kind) {
            case 0:
                // getClass() throws NullPointerException, outside the try, if observer is null,
                // before anything is written.
                this.this$0.observer.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Reset comes before removal inside one try, so an IOException from the write
                    // leaves streamId in pendingStreamIds.
                    this.this$0.writer.resetStream(this.streamId, 9);
                    AuthRepository authRepository = this.this$0;
                    synchronized (authRepository) {
                        authRepository.pendingStreamIds.remove(this.streamId);
                    }
                } catch (IOException unused) {
                    // Write failures are ignored here.
                }
                return -1L;
            default:
                this.this$0.observer.getClass();
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    this.this$0.writer.resetStream(this.streamId, 9);
                    AuthRepository authRepository2 = this.this$0;
                    synchronized (authRepository2) {
                        authRepository2.pendingStreamIds.remove(this.streamId);
                    }
                } catch (IOException unused2) {
                    // Write failures are ignored here.
                }
                return -1L;
        }
    }
}
