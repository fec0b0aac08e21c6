package com.bitmovin.player.core.ads2;

import com.bitmovin.player.core.dispatch.DispatchListener;
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory;

/**
 * Builds an HttpFetcherFactory. Despite their names, parser holds the HttpDataSourceFactoryFactory
 * source and clock holds the DispatchListener source.
 */
public final class EventDispatcherProvider implements X0.b_2 {
    private final X0.d clock;
    private final X0.d parser;

    private EventDispatcherProvider(X0.d dataSourceFactoryProvider, X0.d dispatchListenerProvider) {
        this.parser = dataSourceFactoryProvider;
        this.clock = dispatchListenerProvider;
    }

    public static EventDispatcherProvider create(X0.d dataSourceFactoryProvider, X0.d dispatchListenerProvider) {
        return new EventDispatcherProvider(dataSourceFactoryProvider, dispatchListenerProvider);
    }

    public static HttpFetcherFactory newInstance(HttpDataSourceFactoryFactory httpDataSourceFactoryFactory, DispatchListener dispatchListener) {
        return new HttpFetcherFactory(httpDataSourceFactoryFactory, dispatchListener);
    }

    /**
     * A new factory on every call.
     */
    @Override
    public HttpFetcherFactory get() {
        return newInstance((HttpDataSourceFactoryFactory) this.parser.get(), (DispatchListener) this.clock.get());
    }
}
