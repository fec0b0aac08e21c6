/*
 * Builds an AdPlayback from an AdSessionHandle, a DispatchListener and an AdBreakStore, each read
 * from its provider on every get(), via AdvertisingFactories.Companion.provideAdPlayback; the
 * static providePlayer throws NullPointerException if that returns null.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdBreakStore;
import com.bitmovin.player.core.advertising.AdPlayback;
import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.dispatch.DispatchListener;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class PlayerFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider bandwidthProvider;
    private final Provider drmProvider;

    /**
     * Providers map by position: the first create argument yields the AdSessionHandle, the second
     * the DispatchListener and the third the AdBreakStore.
     */
    private PlayerFactory(Provider analyticsProvider, Provider bandwidthProvider, Provider drmProvider) {
        this.analyticsProvider = analyticsProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.drmProvider = drmProvider;
    }

    public static PlayerFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new PlayerFactory(provider, provider2, provider3);
    }

    @Override
    public AdPlayback get() {
        // A provider of the wrong type fails here with ClassCastException before provideAdPlayback
        // runs.
        return providePlayer((AdSessionHandle) this.analyticsProvider.get(), (DispatchListener) this.bandwidthProvider.get(), (AdBreakStore) this.drmProvider.get());
    }

    public static AdPlayback providePlayer(AdSessionHandle adSessionHandle, DispatchListener dispatchListener, AdBreakStore adBreakStore) {
        AdPlayback create = AdvertisingFactories.Companion.provideAdPlayback(adSessionHandle, dispatchListener, adBreakStore);
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
