package com.bitmovin.player.core.live;

import com.bitmovin.player.core.cast.CastPlayback;

/**
 * Builds a CastTimeTracker around a single CastPlayback provider.
 */
public final class ReceiverFactory implements X0.b_2 {
    private final X0.d castPlaybackProvider;

    private ReceiverFactory(final X0.d castPlaybackProvider) {
        this.castPlaybackProvider = castPlaybackProvider;
    }

    @Override
    public CastTimeTracker get() {
        // A new tracker is built on every call; the provider must yield a CastPlayback.
        return create((CastPlayback)this.castPlaybackProvider.get());
    }

    public static CastTimeTracker create(final CastPlayback castPlayback) {
        return new CastTimeTracker(castPlayback);
    }

    public static ReceiverFactory of(final X0.d castPlaybackProvider) {
        return new ReceiverFactory(castPlaybackProvider);
    }
}
