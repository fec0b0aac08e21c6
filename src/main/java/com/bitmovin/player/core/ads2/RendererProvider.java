package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.ads3.AdsListenerRegistry;
import com.bitmovin.player.core.dispatch.DispatchListener;

/**
 * Builds an AdClickHandler. Despite its name, bandwidthMeter holds the AdsListenerRegistry source,
 * and clock holds the DispatchListener source.
 */
public final class RendererProvider implements X0.b_2 {
    private final X0.d bandwidthMeter;
    private final X0.d clock;

    private RendererProvider(X0.d listenerRegistryProvider, X0.d dispatchListenerProvider) {
        this.bandwidthMeter = listenerRegistryProvider;
        this.clock = dispatchListenerProvider;
    }

    public static RendererProvider create(X0.d listenerRegistryProvider, X0.d dispatchListenerProvider) {
        return new RendererProvider(listenerRegistryProvider, dispatchListenerProvider);
    }

    public static AdClickHandler newInstance(AdsListenerRegistry adsListenerRegistry, DispatchListener dispatchListener) {
        return new AdClickHandler(adsListenerRegistry, dispatchListener);
    }

    /**
     * A new handler on every call.
     */
    @Override
    public AdClickHandler get() {
        return newInstance((AdsListenerRegistry) this.bandwidthMeter.get(), (DispatchListener) this.clock.get());
    }
}
