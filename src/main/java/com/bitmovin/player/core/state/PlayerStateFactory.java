/*
 * Holds the two providers given to create; each get pulls one value from each, casts them and
 * hands them to newInstance, which only calls the PlaybackStateStore constructor.
 */
package com.bitmovin.player.core.state;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a PlaybackStateStore from a PlayerStateSource and a PlaybackReducer.
 */
public final class PlayerStateFactory implements Factory {
    private final Provider stateProvider;
    /**
     * Despite its name, this provider must yield a PlaybackReducer, while stateProvider must yield
     * the PlayerStateSource.
     */
    private final Provider mapperProvider;

    private PlayerStateFactory(Provider provider, Provider provider2) {
        this.stateProvider = provider;
        this.mapperProvider = provider2;
    }

    @Override
    public PlaybackStateStore get() {
        return newInstance((PlayerStateSource) this.stateProvider.get(), (PlaybackReducer) this.mapperProvider.get());
    }

    public static PlayerStateFactory create(Provider provider, Provider provider2) {
        return new PlayerStateFactory(provider, provider2);
    }

    public static PlaybackStateStore newInstance(PlayerStateSource renderer2, PlaybackReducer playbackReducer) {
        return new PlaybackStateStore(renderer2, playbackReducer);
    }
}
