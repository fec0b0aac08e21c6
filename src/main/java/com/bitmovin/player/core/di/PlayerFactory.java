package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdBreakStore;
import com.bitmovin.player.core.advertising.AdPlayback;
import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.dispatch.DispatchListener;

/**
 * The create arguments must follow providePlayer's parameter order: session handle, dispatch
 * listener, break store. Field names do not describe these roles.
 */
public final class PlayerFactory implements X0.b_2 {
    private final X0.d analyticsProvider;
    private final X0.d bandwidthProvider;
    private final X0.d drmProvider;

    private PlayerFactory(X0.d analyticsProvider, X0.d bandwidthProvider, X0.d drmProvider) {
        this.analyticsProvider = analyticsProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.drmProvider = drmProvider;
    }

    public static PlayerFactory create(X0.d provider, X0.d provider2, X0.d provider3) {
        return new PlayerFactory(provider, provider2, provider3);
    }

    @Override
    public AdPlayback get() {
        // All three providers are read on every call. A misordered provider only fails here with
        // ClassCastException.
        return providePlayer((AdSessionHandle) this.analyticsProvider.get(), (DispatchListener) this.bandwidthProvider.get(), (AdBreakStore) this.drmProvider.get());
    }

    public static AdPlayback providePlayer(AdSessionHandle adSessionHandle, DispatchListener dispatchListener, AdBreakStore adBreakStore) {
        AdPlayback create = AdvertisingFactories.Companion.provideAdPlayback(adSessionHandle, dispatchListener, adBreakStore);
        g4.l_2.j(create);
        return create;
    }
}
