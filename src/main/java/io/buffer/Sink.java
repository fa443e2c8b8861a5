/*
 * Byte destination that takes counted writes from an okio.Buffer and supports flush, close and a
 * timeout.
 */
package io.buffer;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink extends Closeable, Flushable {
    void close();

    void flush() throws IOException;

    void write(okio.Buffer sourceBuffer, long byteCount);

    okio.Timeout timeout();
}
