/*
 * Adapts RequestDataSourceFactoryHolderFactory to the RequestDataSourceFactoryCreator interface,
 * passing each argument through unchanged.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.network.HttpRequestType;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class RequestDataSourceFactoryProviderImpl implements RequestDataSourceFactory.RequestDataSourceFactoryCreator {
    private final RequestDataSourceFactoryHolderFactory factory;

    public RequestDataSourceFactoryProviderImpl(RequestDataSourceFactoryHolderFactory factory) {
        this.factory = factory;
    }

    /**
     * Returns an InstanceFactory that supplies this one adapter on every get.
     */
    public static Provider provide(RequestDataSourceFactoryHolderFactory factory) {
        return InstanceFactory.create(new RequestDataSourceFactoryProviderImpl(factory));
    }

    @Override
    public RequestDataSourceFactory create(HttpRequestType requestType, HttpDataSource.Factory upstreamFactory, MetricsHttpDataSource.Listener listener) {
        return factory.createRequestDataSourceFactory(requestType, upstreamFactory, listener);
    }
}
