/*
 * Lets Dagger obtain UrlMetadataLoader objects from a single PlayerCoroutineScope Provider;
 * createProvider wraps that Provider, and wrap builds the loader directly for callers that already
 * hold the scope.
 */
package com.bitmovin.player.core.playback;

import com.bitmovin.player.core.session.PlayerCoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() fetches the PlayerCoroutineScope again and wraps it in a new UrlMetadataLoader.
 */
public final class SingleDependencyProvider implements Factory {
    private final Provider provider;

    private SingleDependencyProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public UrlMetadataLoader get() {
        return wrap((PlayerCoroutineScope) this.provider.get());
    }

    /**
     * Nothing is stored here, so each call yields a separate loader.
     */
    public static UrlMetadataLoader wrap(PlayerCoroutineScope castSeekHelper) {
        return new UrlMetadataLoader(castSeekHelper);
    }

    public static SingleDependencyProvider createProvider(Provider provider) {
        return new SingleDependencyProvider(provider);
    }
}
