/*
 * Dependency injection factory that builds a new DataSourceFactoryProvider on each get. It takes
 * three providers in order: a CronetDataSourceFactory, a ConfigurableHttpDataSourceFactoryCreator
 * and a DefaultHttpFactoryProvider.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProxyFactoryProvider implements Factory {

    private final Provider first;
    private final Provider second;
    private final Provider third;

    private ProxyFactoryProvider(Provider first, Provider second, Provider third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Argument order matters. get casts first, second and third to those three types in that
     * order, so a swapped provider fails with ClassCastException at get.
     */
    public static ProxyFactoryProvider createProvider(Provider first, Provider second, Provider third) {
        return new ProxyFactoryProvider(first, second, third);
    }

    public static DataSourceFactoryProvider create(
            CronetDataSourceFactory cronet,
            ConfigurableHttpDataSourceFactory.ConfigurableHttpDataSourceFactoryCreator defaultFactory,
            DefaultHttpFactoryProvider httpDataSourceFactory)
    {
        return new DataSourceFactoryProvider(cronet, defaultFactory, httpDataSourceFactory);
    }

    @Override
    public DataSourceFactoryProvider get() {
        return ProxyFactoryProvider.create((CronetDataSourceFactory) first.get(),
                (ConfigurableHttpDataSourceFactory.ConfigurableHttpDataSourceFactoryCreator) second.get(),
                (DefaultHttpFactoryProvider) third.get()
        );
    }
}
