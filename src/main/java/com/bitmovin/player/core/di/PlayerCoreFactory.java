/*
 * Produces an AdItemLoader by pulling five dependencies from providers on each get() and handing
 * them to AdvertisingFactories.Companion.provideAdScheduler through the static providePlayerCore,
 * which throws NullPointerException on a null result.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.advertising.AdBreakStore;
import com.bitmovin.player.core.advertising.AdErrorCallback;
import com.bitmovin.player.core.advertising.AdQueue;
import com.bitmovin.player.core.advertising.AdItemLoader;
import com.bitmovin.player.core.advertising.AdSessionHandle;
import com.bitmovin.player.core.dispatch.DispatchListener;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class PlayerCoreFactory implements Factory {
    private final Provider analyticsProvider;
    private final Provider bandwidthProvider;
    private final Provider drmProvider;
    private final Provider rendererProvider;
    private final Provider sourceProvider;

    /**
     * Fields are declared in a different order than the parameters, but each parameter goes to the
     * field of the same name, so create's arguments must come as AdSessionHandle,
     * DispatchListener, AdBreakStore, AdErrorCallback, AdQueue.
     */
    private PlayerCoreFactory(Provider analyticsProvider, Provider bandwidthProvider, Provider drmProvider, Provider sourceProvider, Provider rendererProvider) {
        this.analyticsProvider = analyticsProvider;
        this.bandwidthProvider = bandwidthProvider;
        this.drmProvider = drmProvider;
        this.sourceProvider = sourceProvider;
        this.rendererProvider = rendererProvider;
    }

    public static PlayerCoreFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        return new PlayerCoreFactory(provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public AdItemLoader get() {
        // The fourth create argument, stored as sourceProvider, is read as the AdErrorCallback,
        // and the fifth, stored as rendererProvider, as the AdQueue; a mismatched provider throws
        // ClassCastException.
        return providePlayerCore((AdSessionHandle) this.analyticsProvider.get(), (DispatchListener) this.bandwidthProvider.get(), (AdBreakStore) this.drmProvider.get(), (AdErrorCallback) this.sourceProvider.get(), (AdQueue) this.rendererProvider.get());
    }

    public static AdItemLoader providePlayerCore(AdSessionHandle adSessionHandle, DispatchListener dispatchListener, AdBreakStore adBreakStore, AdErrorCallback adErrorCallback, AdQueue adQueue) {
        AdItemLoader create = AdvertisingFactories.Companion.provideAdScheduler(adSessionHandle, dispatchListener, adBreakStore, adErrorCallback, adQueue);
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
