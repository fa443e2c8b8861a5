package io.buffer;

import java.io.Closeable;

/**
 * Byte source read into an okio.Buffer; each source exposes its own Timeout.
 */
public abstract interface Source extends Closeable {
  public abstract long read(okio.Buffer sourceBuffer, long byteCount);

  public abstract okio.Timeout timeout();
}
