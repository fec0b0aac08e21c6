/*
 * Declares a closeable source that reads a byte count into a Buffer and exposes a Timeout.
 */
package io.buffer;

import okio.Buffer;
import okio.Timeout;
import java.io.Closeable;

public interface RawSource extends Closeable {
  long read(Buffer sink, long byteCount);

  Timeout getTimeout();
}
