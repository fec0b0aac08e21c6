/*
 * Stateless LazyUtils subtype, shared through its single INSTANCE field.
 */
package data.source;

import app.compat.LazyUtils;

public final class NoOpFooters extends LazyUtils {
    public static final NoOpFooters INSTANCE = new NoOpFooters();
}
