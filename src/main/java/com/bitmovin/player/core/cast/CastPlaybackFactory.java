/*
 * Dagger factory for CastPlayerStateObserver that wires a PlaybackStateSource and a CastPlayback
 * into it. get resolves both providers on each call, and newInstance forwards them in that order.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastPlaybackFactory implements Factory {
    private final Provider<PlaybackStateSource> sessionProvider;
    /**
     * sourceProvider supplies the CastPlayback, not a source, and sessionProvider supplies the
     * PlaybackStateSource.
     */
    private final Provider<CastPlayback> sourceProvider;

    private CastPlaybackFactory(Provider<PlaybackStateSource> provider, Provider<CastPlayback> provider2) {
        this.sessionProvider = provider;
        this.sourceProvider = provider2;
    }

    public static CastPlaybackFactory create(Provider<PlaybackStateSource> provider, Provider<CastPlayback> provider2) {
        return new CastPlaybackFactory(provider, provider2);
    }

    @Override
    public CastPlayerStateObserver get() {
        return newInstance(this.sessionProvider.get(), this.sourceProvider.get());
    }

    public static CastPlayerStateObserver newInstance(PlaybackStateSource playbackStateSource, CastPlayback castPlayback) {
        return new CastPlayerStateObserver(playbackStateSource, castPlayback);
    }
}
