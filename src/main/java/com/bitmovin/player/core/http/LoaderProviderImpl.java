/*
 * Adapts LoaderFactory to the PreprocessingHttpDataSourceFactory.Provider interface. Injected code
 * can then create preprocessing factories without passing a player config, because LoaderFactory
 * supplies it.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.deficiency.WarningCallback;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class LoaderProviderImpl implements PreprocessingHttpDataSourceFactory.Provider {
    private final LoaderFactory factory;

    public LoaderProviderImpl(LoaderFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a single adapter in an InstanceFactory, which returns that same adapter on every get.
     */
    public static dagger.internal.Provider provide(LoaderFactory factory) {
        return InstanceFactory.create(new LoaderProviderImpl(factory));
    }

    @Override
    public PreprocessingHttpDataSourceFactory create(String userAgent, HttpRequestType requestType, HttpDataSource.Factory upstreamFactory, WarningCallback callback) {
        return factory.createWithConfig(userAgent, requestType, upstreamFactory, callback);
    }
}
