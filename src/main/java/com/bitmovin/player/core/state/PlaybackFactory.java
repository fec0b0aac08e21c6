package com.bitmovin.player.core.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SourceStateStore from a PlaybackStateSource and a SourceState.
 */
public final class PlaybackFactory implements Factory {
    private final Provider playbackProvider;
    private final Provider eventProvider;

    private PlaybackFactory(Provider provider, Provider provider2) {
        this.playbackProvider = provider;
        this.eventProvider = provider2;
    }

    /**
     * A new store on each call. A held object of another type throws ClassCastException.
     */
    @Override
    public SourceStateStore get() {
        return newInstance((PlaybackStateSource) this.playbackProvider.get(), (SourceState) this.eventProvider.get());
    }

    public static SourceStateStore newInstance(PlaybackStateSource playbackStateSource, SourceState sourceState) {
        return new SourceStateStore(playbackStateSource, sourceState);
    }

    public static PlaybackFactory create(Provider provider, Provider provider2) {
        return new PlaybackFactory(provider, provider2);
    }
}
