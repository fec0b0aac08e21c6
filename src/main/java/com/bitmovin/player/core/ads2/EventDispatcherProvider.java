/*
 * Dagger factory producing a new HttpFetcherFactory on each get() from an
 * HttpDataSourceFactoryFactory and a DispatchListener.
 */
package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EventDispatcherProvider implements Factory {
    /**
     * parser holds the HttpDataSourceFactoryFactory provider and clock holds the DispatchListener
     * provider, as the constructor shows.
     */
    private final Provider clock;
    private final Provider parser;

    private EventDispatcherProvider(Provider dataSourceFactoryProvider, Provider dispatchListenerProvider) {
        this.parser = dataSourceFactoryProvider;
        this.clock = dispatchListenerProvider;
    }

    public static EventDispatcherProvider create(Provider dataSourceFactoryProvider, Provider dispatchListenerProvider) {
        return new EventDispatcherProvider(dataSourceFactoryProvider, dispatchListenerProvider);
    }

    public static HttpFetcherFactory newInstance(HttpDataSourceFactoryFactory httpDataSourceFactoryFactory, DispatchListener dispatchListener) {
        return new HttpFetcherFactory(httpDataSourceFactoryFactory, dispatchListener);
    }

    @Override
    public HttpFetcherFactory get() {
        // Because the providers are raw, a provider returning the wrong type fails at these casts
        // with ClassCastException.
        return newInstance((HttpDataSourceFactoryFactory) this.parser.get(), (DispatchListener) this.clock.get());
    }
}
