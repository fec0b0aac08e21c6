package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.playback.PlayerState2;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for TrackGroupFilter. Its only dependency is PlayerState2.
 */
public final class SingleSourceFactory implements Factory {
    private final Provider trackProvider;

    private SingleSourceFactory(Provider provider) {
        this.trackProvider = provider;
    }

    /**
     * Builds a new filter on every call.
     */
    @Override
    public TrackGroupFilter get() {
        return newInstance((PlayerState2) this.trackProvider.get());
    }

    public static TrackGroupFilter newInstance(PlayerState2 playerState2) {
        return new TrackGroupFilter(playerState2);
    }

    public static SingleSourceFactory create(Provider provider) {
        return new SingleSourceFactory(provider);
    }
}
