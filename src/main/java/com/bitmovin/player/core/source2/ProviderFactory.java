package com.bitmovin.player.core.source2;

import com.bitmovin.player.core.playback.PlayerState2;

public final class ProviderFactory implements X0.b_2 {

    private final X0.d playerStateProvider;

    private ProviderFactory(X0.d provider) {
        this.playerStateProvider = provider;
    }

    public static CompositeLoaderFactory createInstance(PlayerState2 playerState2) {
        return new CompositeLoaderFactory(playerState2);
    }

    public static ProviderFactory createFactory(X0.d provider) {
        return new ProviderFactory(provider);
    }

    /**
     * Returns a new CompositeLoaderFactory per call and reads the player state provider each time.
     */
    @Override
    public CompositeLoaderFactory get() {
        return createInstance((PlayerState2) this.playerStateProvider.get());
    }
}
