/*
 * Buffered byte source that is also an NIO readable channel, adding buffer access, availability
 * checks, line and charset reads, an InputStream view and option selection.
 */
package io.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    okio.Buffer buffer();

    boolean exhausted();

    InputStream inputStream();

    long readAll(okio.Buffer sink);

    String readString(Charset charset);

    String readUtf8Line() throws EOFException;

    boolean request(long byteCount);

    int select(okio.Options options);
}
