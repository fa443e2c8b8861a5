/*
 * Task that writes a window update of delta for streamId; an IOException closes the connection
 * with codes 2 and 2 and the cause, and -1L is returned either way.
 */
package http2;

import java.io.IOException;

public final class WindowUpdateTask extends Ma.a_2 {
    public final AuthRepository this$0;
    public final int streamId;
    public final long delta;

    public WindowUpdateTask(String str, AuthRepository authRepository, int streamId, long delta) {
        super(str, true);
        this.this$0 = authRepository;
        this.streamId = streamId;
        this.delta = delta;
    }

    @Override
    public final long a() {
        AuthRepository authRepository = this.this$0;
        try {
            authRepository.writer.windowUpdate(this.streamId, this.delta);
            return -1L;
        } catch (IOException e) {
            authRepository.close(2, 2, e);
            return -1L;
        }
    }
}
