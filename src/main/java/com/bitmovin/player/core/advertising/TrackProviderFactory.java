package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;

/**
 * Builds a new AdScheduler on every get(); this factory never shares an instance.
 */
public final class TrackProviderFactory implements X0.b_2 {
    private final X0.d dispatchListenerProvider;

    private TrackProviderFactory(X0.d provider) {
        this.dispatchListenerProvider = provider;
    }

    @Override
    public AdScheduler get() {
        return newInstance((DispatchListener) this.dispatchListenerProvider.get());
    }

    public static AdScheduler newInstance(DispatchListener dispatchListener) {
        return new AdScheduler(dispatchListener);
    }

    public static TrackProviderFactory create(X0.d provider) {
        return new TrackProviderFactory(provider);
    }
}
