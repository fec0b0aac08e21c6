/*
 * Dagger factory that builds a new LinearAdResolver on each get() from three providers: an
 * AdCallback, a TransferListenerBandwidthMeter and the PlayerConfig. The static create and
 * newInstance build the factory or the product directly.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdsControllerProvider implements Factory {
    private final Provider callback;
    private final Provider config;
    private final Provider meter;

    /**
     * The meter provider comes second here, but PlayerConfig is second in newInstance, and get()
     * reorders them, so keep both orders in mind when adding a dependency.
     */
    private AdsControllerProvider(Provider adCallbackProvider, Provider bandwidthMeterProvider, Provider playerConfigProvider) {
        this.callback = adCallbackProvider;
        this.meter = bandwidthMeterProvider;
        this.config = playerConfigProvider;
    }

    public static AdsControllerProvider create(Provider adCallbackProvider, Provider bandwidthMeterProvider, Provider playerConfigProvider) {
        return new AdsControllerProvider(adCallbackProvider, bandwidthMeterProvider, playerConfigProvider);
    }

    public static LinearAdResolver newInstance(AdCallback adCallback, TransferListenerBandwidthMeter transferListenerBandwidthMeter, PlayerConfig playerConfig) {
        return new LinearAdResolver(adCallback, transferListenerBandwidthMeter, playerConfig);
    }

    @Override
    public LinearAdResolver get() {
        // Each call resolves all three providers anew, so nothing is cached here; because the
        // fields are raw Providers, a wrong type fails here with ClassCastException.
        return newInstance((AdCallback) this.callback.get(), (TransferListenerBandwidthMeter) this.meter.get(), (PlayerConfig) this.config.get());
    }
}
