/*
 * Dagger factory building a new DefaultDataSourceFactoryHolderProvider on each get() from an
 * Android Context, the PlayerConfig and an HttpDataSourceFactoryFactory.
 */
package com.bitmovin.player.core.factory3;

import android.content.Context;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class MediaContextProvider implements Factory {
    private final Provider config;
    private final Provider context;
    /**
     * networkConfig holds the HttpDataSourceFactoryFactory provider; context and config hold what
     * their names say.
     */
    private final Provider networkConfig;

    /**
     * The constructor, create and newInstance all take context, config and data source factory in
     * that order.
     */
    private MediaContextProvider(Provider contextProvider, Provider playerConfigProvider, Provider dataSourceFactoryProvider) {
        this.context = contextProvider;
        this.config = playerConfigProvider;
        this.networkConfig = dataSourceFactoryProvider;
    }

    public static MediaContextProvider create(Provider contextProvider, Provider playerConfigProvider, Provider dataSourceFactoryProvider) {
        return new MediaContextProvider(contextProvider, playerConfigProvider, dataSourceFactoryProvider);
    }

    public static DefaultDataSourceFactoryHolderProvider newInstance(Context context, PlayerConfig playerConfig, HttpDataSourceFactoryFactory httpDataSourceFactoryFactory) {
        return new DefaultDataSourceFactoryHolderProvider(context, playerConfig, httpDataSourceFactoryFactory);
    }

    @Override
    public DefaultDataSourceFactoryHolderProvider get() {
        // Each call resolves the three providers afresh and builds a new holder provider; a wrong
        // type fails at its cast with ClassCastException.
        return newInstance((Context) this.context.get(), (PlayerConfig) this.config.get(), (HttpDataSourceFactoryFactory) this.networkConfig.get());
    }
}
