/*
 * A Dagger factory that creates a new CompositeLoaderFactory on each get(), from a single
 * PlayerConfigService provider.
 */
package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.playback.PlayerConfigService;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory implements Factory {

    private final Provider playerStateProvider;

    private ProviderFactory(Provider provider) {
        this.playerStateProvider = provider;
    }

    public static CompositeLoaderFactory createInstance(PlayerConfigService playerState2) {
        return new CompositeLoaderFactory(playerState2);
    }

    public static ProviderFactory createFactory(Provider provider) {
        return new ProviderFactory(provider);
    }

    @Override
    public CompositeLoaderFactory get() {
        // The provider is resolved on every call, and a value of another type throws
        // ClassCastException.
        return createInstance((PlayerConfigService) this.playerStateProvider.get());
    }
}
