package com.bitmovin.player.core.di;

import com.bitmovin.player.core.tracking.EventTracker;
import com.bitmovin.player.core.macroreplace.MacroReplacer;
import com.bitmovin.player.core.ads2.HttpFetcherFactory;

/**
 * The first create argument must supply the HttpFetcherFactory and the second the MacroReplacer.
 * Field names do not describe them.
 */
public final class ConfigFactory implements X0.b_2 {
    private final X0.d clientProvider;
    private final X0.d engineProvider;

    private ConfigFactory(X0.d provider, X0.d provider2) {
        this.clientProvider = provider;
        this.engineProvider = provider2;
    }

    public static ConfigFactory create(X0.d provider, X0.d provider2) {
        return new ConfigFactory(provider, provider2);
    }

    @Override
    public EventTracker get() {
        // Both providers are read on every call, and nothing is cached.
        return provideEventTracker((HttpFetcherFactory) this.clientProvider.get(), (MacroReplacer) this.engineProvider.get());
    }

    public static EventTracker provideEventTracker(HttpFetcherFactory httpFetcherFactory, MacroReplacer macroReplacer) {
        EventTracker create = AdTrackingFactories.Companion.provideEventTracker(httpFetcherFactory, macroReplacer);
        g4.l_2.j(create);
        return create;
    }
}
