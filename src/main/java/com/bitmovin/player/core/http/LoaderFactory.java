/*
 * Builds PreprocessingHttpDataSourceFactory instances. The static create takes a player config
 * directly. createWithConfig instead asks the provider held since provide for the config on every
 * call and casts the result to PlayerConfig. Each call returns a new factory.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.core.deficiency.WarningCallback;

import dagger.internal.Provider;

public final class LoaderFactory {
    /**
     * This provider must supply a PlayerConfig; any other value fails the cast in
     * createWithConfig.
     */
    private final Provider factory;

    private LoaderFactory(Provider factory) {
        this.factory = factory;
    }

    public static PreprocessingHttpDataSourceFactory create(
            final String userAgent,
            final HttpRequestType requestType,
            final HttpDataSource.Factory upstreamFactory,
            final PlayerConfig playerConfig,
            final WarningCallback callback
    ) {
        return new PreprocessingHttpDataSourceFactory(userAgent, requestType, upstreamFactory, playerConfig, callback);
    }

    public PreprocessingHttpDataSourceFactory createWithConfig(
            final String userAgent,
            final HttpRequestType requestType,
            final HttpDataSource.Factory upstreamFactory,
            final WarningCallback callback
    ) {
        return LoaderFactory.create(userAgent, requestType, upstreamFactory, (PlayerConfig)this.factory.get(), callback);
    }

    /**
     * This is the only way to build an instance, since the constructor is private.
     */
    public static LoaderFactory provide(Provider factory) {
        return new LoaderFactory(factory);
    }
}
