package com.bitmovin.player.core.advertising;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.state.Renderer2;

/**
 * Builds a new AdvertisingApiImpl on every get() from a dispatch listener, a view group and a
 * renderer.
 */
public final class SchedulerProviderFactory implements X0.b_2 {
    private final X0.d dispatchListenerProvider;
    private final X0.d viewGroupProvider;
    private final X0.d rendererProvider;

    private SchedulerProviderFactory(X0.d provider, X0.d provider2, X0.d provider3) {
        this.dispatchListenerProvider = provider;
        this.viewGroupProvider = provider2;
        this.rendererProvider = provider3;
    }

    /**
     * A dependency of the wrong type throws ClassCastException on this call.
     */
    @Override
    public AdvertisingApiImpl get() {
        return newInstance((DispatchListener) this.dispatchListenerProvider.get(), (ObservableViewGroup) this.viewGroupProvider.get(), (Renderer2) this.rendererProvider.get());
    }

    public static AdvertisingApiImpl newInstance(DispatchListener dispatchListener, ObservableViewGroup observableViewGroup, Renderer2 renderer2) {
        return new AdvertisingApiImpl(dispatchListener, observableViewGroup, renderer2);
    }

    /**
     * Order is fixed: dispatch listener, view group, renderer.
     */
    public static SchedulerProviderFactory create(X0.d provider, X0.d provider2, X0.d provider3) {
        return new SchedulerProviderFactory(provider, provider2, provider3);
    }
}
