package com.bitmovin.player.core.cast;

import java.io.Closeable;

import kotlin.coroutines.Continuation;

/**
 * Paged data source with a known item count. It is Closeable, so it must be closed when done.
 */
public interface CastDataSource extends Closeable {
    int count();

    // Suspending call; the result is delivered through the continuation.
    Object loadPage(int index, Continuation continuation);
}
