/*
 * Buffered byte destination that is also an NIO writable channel; each write helper returns the
 * sink, so calls can be chained.
 */
package io.buffer;

import java.nio.channels.WritableByteChannel;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink write(byte[] source);

    okio.Buffer buffer();

    BufferedSink writeByteString(okio.ByteString byteString);

    BufferedSink writeBytes(int offset, byte[] source);

    BufferedSink writeDecimalLong(long value);

    BufferedSink writeUtf8(String string);
}
