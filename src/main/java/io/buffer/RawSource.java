package io.buffer;

import okio.Timeout;
import java.io.Closeable;

/**
 * Unlike RawSink, close is not overridden here, so it still declares IOException from Closeable.
 */
public interface RawSource extends Closeable {
  long read(BufferWriter sink, long byteCount);

  Timeout getTimeout();
}
