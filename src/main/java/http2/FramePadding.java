/*
 * Returns length minus padding, less one more byte when flag bit 8 is set (10, 8, 3 gives 6);
 * padding above what remains throws IOException.
 */
package http2;

import java.io.IOException;

import util.ToStringHelper;

public abstract class FramePadding {
    public static int dataLength(int length, int flags, int padding) throws IOException {
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        throw new IOException(ToStringHelper.format(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
    }
}
