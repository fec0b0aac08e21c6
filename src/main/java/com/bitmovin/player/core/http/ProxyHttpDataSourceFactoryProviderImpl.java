/*
 * Adapts ProxyHttpDataSourceFactoryHolderFactory to the ConfigurableHttpDataSourceFactoryCreator
 * interface, passing the redirect flag through.
 */
package com.bitmovin.player.core.http;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ProxyHttpDataSourceFactoryProviderImpl implements ConfigurableHttpDataSourceFactory.ConfigurableHttpDataSourceFactoryCreator {
    private final ProxyHttpDataSourceFactoryHolderFactory factory;

    public ProxyHttpDataSourceFactoryProviderImpl(ProxyHttpDataSourceFactoryHolderFactory factory) {
        this.factory = factory;
    }

    /**
     * Wraps a single adapter in an InstanceFactory, so every get returns it.
     */
    public static Provider provide(ProxyHttpDataSourceFactoryHolderFactory factory) {
        return InstanceFactory.create(new ProxyHttpDataSourceFactoryProviderImpl(factory));
    }

    @Override
    public ConfigurableHttpDataSourceFactory create(boolean crossProtocolRedirectEnabled) {
        return factory.createProxyHttpDataSourceFactory(crossProtocolRedirectEnabled);
    }
}
