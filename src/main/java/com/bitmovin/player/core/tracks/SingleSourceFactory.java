/*
 * Builds TrackGroupFilter instances for dependency injection from a single provider. create stores
 * the provider, and each get call reads it and passes the value to newInstance.
 */
package com.bitmovin.player.core.tracks;

import com.bitmovin.player.core.playback.PlayerConfigService;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory for TrackGroupFilter. Its only dependency is PlayerConfigService.
 */
public final class SingleSourceFactory implements Factory {
    /**
     * Supplies the PlayerConfigService handed to every new TrackGroupFilter.
     */
    private final Provider trackProvider;

    private SingleSourceFactory(Provider provider) {
        this.trackProvider = provider;
    }

    @Override
    public TrackGroupFilter get() {
        // Throws ClassCastException if the provider yields something other than a
        // PlayerConfigService.
        return newInstance((PlayerConfigService) this.trackProvider.get());
    }

    public static TrackGroupFilter newInstance(PlayerConfigService playerState2) {
        return new TrackGroupFilter(playerState2);
    }

    public static SingleSourceFactory create(Provider provider) {
        return new SingleSourceFactory(provider);
    }
}
