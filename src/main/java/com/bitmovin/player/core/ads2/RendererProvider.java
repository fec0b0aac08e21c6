/*
 * Dagger factory creating a new AdClickHandler on each get() from an AdsListenerRegistry and a
 * DispatchListener.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.ads3.AdsListenerRegistry;
import com.bitmovin.player.core.dispatch.DispatchListener;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RendererProvider implements Factory {
    /**
     * bandwidthMeter holds the AdsListenerRegistry provider and clock holds the DispatchListener
     * provider, as the constructor assigns them.
     */
    private final Provider bandwidthMeter;
    private final Provider clock;

    private RendererProvider(Provider listenerRegistryProvider, Provider dispatchListenerProvider) {
        this.bandwidthMeter = listenerRegistryProvider;
        this.clock = dispatchListenerProvider;
    }

    public static RendererProvider create(Provider listenerRegistryProvider, Provider dispatchListenerProvider) {
        return new RendererProvider(listenerRegistryProvider, dispatchListenerProvider);
    }

    public static AdClickHandler newInstance(AdsListenerRegistry adsListenerRegistry, DispatchListener dispatchListener) {
        return new AdClickHandler(adsListenerRegistry, dispatchListener);
    }

    @Override
    public AdClickHandler get() {
        // Both providers are resolved on every call; a wrong type from either fails at its cast
        // with ClassCastException.
        return newInstance((AdsListenerRegistry) this.bandwidthMeter.get(), (DispatchListener) this.clock.get());
    }
}
