/*
 * Builds a SourceStateStore from a PlaybackStateSource and a SourceState, pulling both from
 * providers on every get call and passing them, in that order, to newInstance.
 */
package com.bitmovin.player.core.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PlaybackFactory implements Factory {
    private final Provider playbackStateSourceProvider;
    private final Provider sourceStateProvider;

    private PlaybackFactory(Provider playbackStateSourceProvider, Provider sourceStateProvider) {
        this.playbackStateSourceProvider = playbackStateSourceProvider;
        this.sourceStateProvider = sourceStateProvider;
    }

    @Override
    public SourceStateStore get() {
        // Argument order is playbackStateSource then sourceState, matching newInstance; the casts
        // throw ClassCastException if a provider yields another type.
        return newInstance((PlaybackStateSource) this.playbackStateSourceProvider.get(), (SourceState) this.sourceStateProvider.get());
    }

    public static SourceStateStore newInstance(PlaybackStateSource playbackStateSource, SourceState sourceState) {
        return new SourceStateStore(playbackStateSource, sourceState);
    }

    public static PlaybackFactory create(Provider playbackStateSourceProvider, Provider sourceStateProvider) {
        return new PlaybackFactory(playbackStateSourceProvider, sourceStateProvider);
    }
}
