/*
 * Dependency injection factory that builds a new HttpDataSourceProvider on each get from seven
 * providers. get pulls one value from each provider and casts it to the type at the same position
 * in create. The order of the createProvider arguments therefore decides which type each provider
 * must supply.
 */
package com.bitmovin.player.core.http;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceProviderImpl implements Factory {
    private final Provider context;
    /**
     * Field names differ from the constructor parameter names, so go by position. The second to
     * seventh providers must supply, in order, a TransferListenerBandwidthMeter, an
     * HttpDataSourceFactoryProvider, a TransferListenerHttpDataSourceFactoryCreator, a
     * PreprocessingHttpDataSourceFactory.Provider, a RequestDataSourceFactoryCreator and an
     * ExtendedDataSourceFactory.Provider.
     */
    private final Provider engineProvider;
    private final Provider factoryProvider;
    private final Provider httpProvider;
    private final Provider loaderProvider;
    private final Provider requestProvider;
    private final Provider listenerProvider;

    private ServiceProviderImpl(Provider context, Provider bandwidthMeter, Provider dataSourceFactoryProvider, Provider dataTransferProvider, Provider loaderProvider, Provider requestDataSourceProvider, Provider requestProvider) {
        this.context = context;
        this.engineProvider = bandwidthMeter;
        this.factoryProvider = dataSourceFactoryProvider;
        this.httpProvider = dataTransferProvider;
        this.loaderProvider = loaderProvider;
        this.requestProvider = requestDataSourceProvider;
        this.listenerProvider = requestProvider;
    }

    public static ServiceProviderImpl createProvider(Provider context, Provider bandwidthMeter, Provider dataSourceFactoryProvider, Provider dataTransferProvider, Provider loaderProvider, Provider requestDataSourceProvider, Provider requestProvider) {
        return new ServiceProviderImpl(context, bandwidthMeter, dataSourceFactoryProvider, dataTransferProvider, loaderProvider, requestDataSourceProvider, requestProvider);
    }

    public static HttpDataSourceProvider create(Context context, TransferListenerBandwidthMeter engine, HttpDataSourceFactoryProvider networkEngineFactory, TransferListenerHttpDataSourceFactory.TransferListenerHttpDataSourceFactoryCreator transferListenerProvider, PreprocessingHttpDataSourceFactory.Provider factoryProvider, RequestDataSourceFactory.RequestDataSourceFactoryCreator requestProvider, ExtendedDataSourceFactory.Provider progressProvider) {
        return new HttpDataSourceProvider(context, engine, networkEngineFactory, transferListenerProvider, factoryProvider, requestProvider, progressProvider);
    }

    @Override
    public HttpDataSourceProvider get() {
        // Each provider is asked once per get, in field order; a value of the wrong type fails
        // here with ClassCastException.
        return ServiceProviderImpl.create((Context) context.get(),
                (TransferListenerBandwidthMeter) engineProvider.get(),
                (HttpDataSourceFactoryProvider) factoryProvider.get(),
                (TransferListenerHttpDataSourceFactory.TransferListenerHttpDataSourceFactoryCreator)httpProvider.get(),
                (PreprocessingHttpDataSourceFactory.Provider) loaderProvider.get(),
                (RequestDataSourceFactory.RequestDataSourceFactoryCreator) requestProvider.get(),
                (ExtendedDataSourceFactory.Provider) listenerProvider.get()
        );
    }
}
