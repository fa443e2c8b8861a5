package io.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Buffered reader that also serves as a NIO ReadableByteChannel.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    SourceBuffer buffer();

    boolean exhausted();

    InputStream inputStream();

    long readAll(SourceBuffer sink);

    String readString(Charset charset);

    /**
     * Unlike the other reads here, this one declares EOFException.
     */
    String readUtf8Line() throws EOFException;

    boolean request(long byteCount);

    int select(SegmentList options);
}
