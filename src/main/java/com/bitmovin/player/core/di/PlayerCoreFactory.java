package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdBreakStore;
import com.bitmovin.player.core.advertising.AdErrorCallback;
import com.bitmovin.player.core.advertising.AdQueue;
import com.bitmovin.player.core.advertising.AdScheduler2;
import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.dispatch.DispatchListener;

/**
 * The create arguments must come in the order of providePlayerCore's parameters: session handle,
 * dispatch listener, break store, error callback, queue. Field names do not describe these roles.
 */
public final class PlayerCoreFactory implements X0.b_2 {
    private final X0.d analyticsProvider;
    private final X0.d bandwidthProvider;
    private final X0.d drmProvider;
    private final X0.d rendererProvider;
    private final X0.d sourceProvider;

    private PlayerCoreFactory(X0.d analyticsProvider, X0.d bandwidthProvider, X0.d drmProvider, X0.d sourceProvider, X0.d rendererProvider) {
        this.analyticsProvider = analyticsProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.drmProvider = drmProvider;
        this.sourceProvider = sourceProvider;
        this.rendererProvider = rendererProvider;
    }

    public static PlayerCoreFactory create(X0.d provider, X0.d provider2, X0.d provider3, X0.d provider4, X0.d provider5) {
        return new PlayerCoreFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public AdScheduler2 get() {
        // The casts are unchecked until this call. A provider passed in the wrong position fails
        // here with ClassCastException, not in create(). Every provider is read again on each
        // get().
        return providePlayerCore((AdSessionHandle) this.analyticsProvider.get(), (DispatchListener) this.bandwidthProvider.get(), (AdBreakStore) this.drmProvider.get(), (AdErrorCallback) this.sourceProvider.get(), (AdQueue) this.rendererProvider.get());
    }

    public static AdScheduler2 providePlayerCore(AdSessionHandle adSessionHandle, DispatchListener dispatchListener, AdBreakStore adBreakStore, AdErrorCallback adErrorCallback, AdQueue adQueue) {
        AdScheduler2 create = AdvertisingFactories.Companion.provideAdScheduler(adSessionHandle, dispatchListener, adBreakStore, adErrorCallback, adQueue);
        g4.l_2.j(create);
        return create;
    }
}
