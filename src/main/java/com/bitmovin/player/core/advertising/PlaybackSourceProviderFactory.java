package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;

/**
 * Builds a new PlayerEventForwarder on every get(); nothing is cached here.
 */
public final class PlaybackSourceProviderFactory implements X0.b_2 {
    private final X0.d dispatchListenerProvider;

    private PlaybackSourceProviderFactory(X0.d provider) {
        this.dispatchListenerProvider = provider;
    }

    public static PlaybackSourceProviderFactory create(X0.d provider) {
        return new PlaybackSourceProviderFactory(provider);
    }

    /**
     * The cast throws ClassCastException if the dependency is not a DispatchListener.
     */
    @Override
    public PlayerEventForwarder get() {
        return newInstance((DispatchListener) this.dispatchListenerProvider.get());
    }

    public static PlayerEventForwarder newInstance(DispatchListener dispatchListener) {
        return new PlayerEventForwarder(dispatchListener);
    }
}
