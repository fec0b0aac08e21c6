/*
 * Dagger factory that wraps a CastPlayback provider and builds a new CastTimeTracker from it on
 * every get call. create does the same for a CastPlayback already in hand, and of builds the
 * factory.
 */
package com.bitmovin.player.core.live;

import com.bitmovin.player.core.cast.CastPlayback;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReceiverFactory implements Factory {
    private final Provider castPlaybackProvider;

    private ReceiverFactory(final Provider castPlaybackProvider) {
        this.castPlaybackProvider = castPlaybackProvider;
    }

    @Override
    public CastTimeTracker get() {
        return create((CastPlayback)this.castPlaybackProvider.get());
    }

    public static CastTimeTracker create(final CastPlayback castPlayback) {
        return new CastTimeTracker(castPlayback);
    }

    public static ReceiverFactory of(final Provider castPlaybackProvider) {
        return new ReceiverFactory(castPlaybackProvider);
    }
}
