/*
 * Dagger factory for CastTrackObserver, built from a PlaybackStateSource and a CastPlayback. get
 * resolves both providers when called, and newInstance passes them in that order.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.core.state.PlaybackStateSource;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CastSubtitleFactory implements Factory {
    private final Provider<PlaybackStateSource> sessionProvider;
    /**
     * sourceProvider supplies the CastPlayback. The observer built here is the type that
     * TrackEventMapper calls into for subtitle and audio requests.
     */
    private final Provider<CastPlayback> sourceProvider;

    private CastSubtitleFactory(Provider<PlaybackStateSource> provider, Provider<CastPlayback> provider2) {
        this.sessionProvider = provider;
        this.sourceProvider = provider2;
    }

    public static CastSubtitleFactory create(Provider<PlaybackStateSource> provider, Provider<CastPlayback> provider2) {
        return new CastSubtitleFactory(provider, provider2);
    }

    @Override
    public CastTrackObserver get() {
        return newInstance(this.sessionProvider.get(), this.sourceProvider.get());
    }

    public static CastTrackObserver newInstance(PlaybackStateSource playbackStateSource, CastPlayback castPlayback) {
        return new CastTrackObserver(playbackStateSource, castPlayback);
    }
}
