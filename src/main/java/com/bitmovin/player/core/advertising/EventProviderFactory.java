package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;

/**
 * Builds a new AdErrorEventEmitter on every get(); the DispatchListener cast fails fast if the
 * dependency has another type.
 */
public final class EventProviderFactory implements X0.b_2 {
    private final X0.d dispatchListenerProvider;

    private EventProviderFactory(X0.d provider) {
        this.dispatchListenerProvider = provider;
    }

    @Override
    public AdErrorEventEmitter get() {
        return newInstance((DispatchListener) this.dispatchListenerProvider.get());
    }

    public static AdErrorEventEmitter newInstance(DispatchListener dispatchListener) {
        return new AdErrorEventEmitter(dispatchListener);
    }

    public static EventProviderFactory create(X0.d provider) {
        return new EventProviderFactory(provider);
    }
}
