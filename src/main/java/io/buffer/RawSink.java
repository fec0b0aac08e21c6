/*
 * Declares a closeable, flushable sink that takes a byte count from a Buffer and exposes a
 * Timeout.
 */
package io.buffer;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;
import java.io.Flushable;

public interface RawSink extends Closeable, Flushable {
  void writeFrom(Buffer source, long byteCount);

  @Override void flush();

  Timeout getTimeout();

  @Override void close();
}
