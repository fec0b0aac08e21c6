/*
 * Holds a static default type path built entirely from Object.class, with one step that uses a
 * DefaultTranscoder, plus a per-instance map and atomic reference that both start empty.
 */
package app.registry;

import app.codec.defaults.DefaultTranscoder;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import app.registry.path.TypePath;
import app.registry.path.TypeStep;

public final class ProviderRegistry {
  public static final TypePath DEFAULT_DESCRIPTOR;
  public final ArrayMap cache = new ArrayMap();
  public final AtomicReference ref = new AtomicReference();

  static {
    DefaultTranscoder transcoder = new DefaultTranscoder(0);
    Class<Object> c = Object.class;
    TypeStep step = new TypeStep(c, c, c, Collections.emptyList(), transcoder, null);
    DEFAULT_DESCRIPTOR = new TypePath(c, c, c, Collections.singletonList(step), null);
  }
}
