package com.bitmovin.player.core.factory3;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory;

/**
 * Builds a DefaultDataSourceFactoryHolderProvider. Despite its name, networkConfig holds the
 * HttpDataSourceFactoryFactory source.
 */
public final class MediaContextProvider implements X0.b_2 {
    private final X0.d config;
    private final X0.d context;
    private final X0.d networkConfig;

    private MediaContextProvider(X0.d contextProvider, X0.d playerConfigProvider, X0.d dataSourceFactoryProvider) {
        this.context = contextProvider;
        this.config = playerConfigProvider;
        this.networkConfig = dataSourceFactoryProvider;
    }

    public static MediaContextProvider create(X0.d contextProvider, X0.d playerConfigProvider, X0.d dataSourceFactoryProvider) {
        return new MediaContextProvider(contextProvider, playerConfigProvider, dataSourceFactoryProvider);
    }

    public static DefaultDataSourceFactoryHolderProvider newInstance(Context context, PlayerConfig playerConfig, HttpDataSourceFactoryFactory httpDataSourceFactoryFactory) {
        return new DefaultDataSourceFactoryHolderProvider(context, playerConfig, httpDataSourceFactoryFactory);
    }

    /**
     * Each call creates a new instance. The Context, config and factory are read from their
     * sources every time, and a wrong type throws ClassCastException.
     */
    @Override
    public DefaultDataSourceFactoryHolderProvider get() {
        return newInstance((Context) this.context.get(), (PlayerConfig) this.config.get(), (HttpDataSourceFactoryFactory) this.networkConfig.get());
    }
}
