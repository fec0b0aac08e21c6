package com.bitmovin.player.core.di;

import com.bitmovin.player.core.tracking.EventTracker;
import com.bitmovin.player.core.macroreplace.MacroReplacer;
import com.bitmovin.player.core.ads2.HttpFetcherFactory;

/**
 * The create arguments map by position: fetcher factory, macro replacer, event tracker. Field
 * names do not describe these roles.
 */
public final class ProviderFactory implements X0.b_2 {
    private final X0.d configProvider;
    private final X0.d clientProvider;
    private final X0.d engineProvider;

    private ProviderFactory(X0.d configProvider, X0.d clientProvider, X0.d engineProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.engineProvider = engineProvider;
    }

    public static ProviderFactory create(X0.d provider, X0.d provider2, X0.d provider3) {
        return new ProviderFactory(provider, provider2, provider3);
    }

    @Override
    public e0.b_2 get() {
        // All three providers are read on every call. The casts fail with ClassCastException if
        // the create order differs.
        return provideAdClient((HttpFetcherFactory) this.configProvider.get(), (MacroReplacer) this.clientProvider.get(), (EventTracker) this.engineProvider.get());
    }

    public static e0.b_2 provideAdClient(HttpFetcherFactory httpFetcherFactory, MacroReplacer macroReplacer, EventTracker eventTracker) {
        e0.b_2 create = AdTrackingFactories.Companion.provideAdClient(httpFetcherFactory, macroReplacer, eventTracker);
        g4.l_2.j(create);
        return create;
    }
}
