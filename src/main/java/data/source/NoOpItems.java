/*
 * Stateless LazyUtils subtype, where callers share the one INSTANCE value.
 */
package data.source;

import app.compat.LazyUtils;

public final class NoOpItems extends LazyUtils {
    public static final NoOpItems INSTANCE = new NoOpItems();
}
