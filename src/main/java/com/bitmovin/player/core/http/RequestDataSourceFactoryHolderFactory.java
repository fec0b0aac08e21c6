/*
 * Shared builder of RequestDataSourceFactory from a request type, an upstream HTTP factory and a
 * metrics listener. The instance method forwards to the static one, so each call returns a new
 * factory.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.network.HttpRequestType;

public final class RequestDataSourceFactoryHolderFactory {
    public static RequestDataSourceFactoryHolderFactory getInstance() {
        return RequestDataSourceFactoryHolderFactory.InstanceHolder.INSTANCE;
    }

    public static RequestDataSourceFactory create(
            final HttpRequestType requestType,
            final HttpDataSource.Factory upstreamFactory,
            final MetricsHttpDataSource.Listener listener
    ) {
        return new RequestDataSourceFactory(requestType, upstreamFactory, listener);
    }

    public RequestDataSourceFactory createRequestDataSourceFactory(
            final HttpRequestType requestType,
            final HttpDataSource.Factory upstreamFactory,
            final MetricsHttpDataSource.Listener listener
    ) {
        return RequestDataSourceFactoryHolderFactory.create(requestType, upstreamFactory, listener);
    }

    /**
     * Its INSTANCE is created on the first getInstance call, when this holder class is
     * initialized.
     */
    public static abstract class InstanceHolder {
        static final RequestDataSourceFactoryHolderFactory INSTANCE = new RequestDataSourceFactoryHolderFactory();
    }
}
