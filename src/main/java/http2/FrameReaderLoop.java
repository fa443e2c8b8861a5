/*
 * Reads a connection's frames through Avatar.nextFrame, the first call being the required preface,
 * then closes by outcome: codes 1 and 9 when frames run out, 2 and 2 with the cause on
 * IOException, 3 and 3 on any other throwable, which is rethrown.
 */
package http2;

import java.io.IOException;

public final class FrameReaderLoop implements P7.a_2 {
    public final AuthRepository this$0;
    public final Avatar this$1;

    public FrameReaderLoop(AuthRepository authRepository, Avatar avatar) {
        this.this$0 = authRepository;
        this.this$1 = avatar;
    }

    @Override
    public final Object invoke() {
        AuthRepository authRepository = this.this$0;
        Avatar avatar = this.this$1;
        try {
            if (!avatar.nextFrame(true, this)) {
                // Thrown inside the try, so a missing preface takes the IOException path with
                // codes 2 and 2.
                throw new IOException("Required SETTINGS preface not received");
            }
            // Reads frames until there are no more.
            while (avatar.nextFrame(false, this)) {}
        } catch (IOException e) {
            authRepository.close(2, 2, e);
            Ka.c_2.d(avatar);
            return B7.z_2.a;
        } catch (Throwable th) {
            authRepository.close(3, 3, null);
            Ka.c_2.d(avatar);
            throw th;
        }
        authRepository.close(1, 9, null);
        Ka.c_2.d(avatar);
        return B7.z_2.a;
    }
}
