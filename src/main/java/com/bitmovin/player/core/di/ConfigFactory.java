/*
 * Builds an EventTracker from two injected providers: get() pulls an HttpFetcherFactory and a
 * MacroReplacer, and the static provideEventTracker hands them to AdTrackingFactories.Companion
 * and checks the result before returning it.
 */
package com.bitmovin.player.core.di;

import com.bitmovin.player.core.tracking.EventTracker;
import com.bitmovin.player.core.macroreplace.MacroReplacer;
import com.bitmovin.player.core.ads2.HttpFetcherFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory {
    private final Provider clientProvider;
    private final Provider engineProvider;

    private ConfigFactory(Provider provider, Provider provider2) {
        this.clientProvider = provider;
        this.engineProvider = provider2;
    }

    public static ConfigFactory create(Provider provider, Provider provider2) {
        return new ConfigFactory(provider, provider2);
    }

    @Override
    public EventTracker get() {
        // Argument order matters: create's first provider must yield an HttpFetcherFactory and the
        // second a MacroReplacer, or the cast throws ClassCastException.
        return provideEventTracker((HttpFetcherFactory) this.clientProvider.get(), (MacroReplacer) this.engineProvider.get());
    }

    public static EventTracker provideEventTracker(HttpFetcherFactory httpFetcherFactory, MacroReplacer macroReplacer) {
        EventTracker create = AdTrackingFactories.Companion.provideEventTracker(httpFetcherFactory, macroReplacer);
        // Throws NullPointerException if the companion returns null.
        Preconditions.checkNotNullFromProvides(create);
        return create;
    }
}
