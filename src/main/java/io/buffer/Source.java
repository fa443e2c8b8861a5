package io.buffer;

import java.io.Closeable;

/**
 * Byte source read into a SourceBuffer; each source exposes its own Timeout.
 */
public abstract interface Source extends Closeable {
  public abstract long read(SourceBuffer sourceBuffer, long byteCount);

  public abstract Timeout timeout();
}
