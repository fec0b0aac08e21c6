/*
 * Produces an e0.b_2 value from three providers: get() reads an HttpFetcherFactory, a
 * MacroReplacer and an EventTracker, and the static provideAdClient passes them to
 * AdTrackingFactories.Companion.provideAdClient, throwing NullPointerException if it returns null.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.tracking.EventTracker;
import com.bitmovin.player.core.macroreplace.MacroReplacer;
import com.bitmovin.player.core.ads2.HttpFetcherFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class ProviderFactory implements Factory {
    private final Provider configProvider;
    private final Provider clientProvider;
    private final Provider engineProvider;

    /**
     * Providers keep create's order: first the HttpFetcherFactory, second the MacroReplacer, third
     * the EventTracker.
     */
    private ProviderFactory(Provider configProvider, Provider clientProvider, Provider engineProvider) {
        this.configProvider = configProvider;
        this.clientProvider = clientProvider;
        this.engineProvider = engineProvider;
    }

    public static ProviderFactory create(Provider provider, Provider provider2, Provider provider3) {
        return new ProviderFactory(provider, provider2, provider3);
    }

    @Override
    public e0.b_2 get() {
        // Each call reads all three providers anew; a value of the wrong type throws
        // ClassCastException.
        return provideAdClient((HttpFetcherFactory) this.configProvider.get(), (MacroReplacer) this.clientProvider.get(), (EventTracker) this.engineProvider.get());
    }

    public static e0.b_2 provideAdClient(HttpFetcherFactory httpFetcherFactory, MacroReplacer macroReplacer, EventTracker eventTracker) {
        e0.b_2 create = AdTrackingFactories.Companion.provideAdClient(httpFetcherFactory, macroReplacer, eventTracker);
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
