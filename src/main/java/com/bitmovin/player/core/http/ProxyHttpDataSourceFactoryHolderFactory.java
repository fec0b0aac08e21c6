/*
 * Shared builder of ConfigurableHttpDataSourceFactory that passes only the flag allowing redirects
 * across protocols. Both create paths return a new factory per call.
 */
package com.bitmovin.player.core.http;

public final class ProxyHttpDataSourceFactoryHolderFactory {
    public static ProxyHttpDataSourceFactoryHolderFactory getInstance() {
        return ProxyHttpDataSourceFactoryHolderFactory.InstanceHolder.INSTANCE;
    }

    public static ConfigurableHttpDataSourceFactory create(final boolean crossProtocolRedirectEnabled) {
        return new ConfigurableHttpDataSourceFactory(crossProtocolRedirectEnabled);
    }

    public ConfigurableHttpDataSourceFactory createProxyHttpDataSourceFactory(final boolean crossProtocolRedirectEnabled) {
        return ProxyHttpDataSourceFactoryHolderFactory.create(crossProtocolRedirectEnabled);
    }

    /**
     * Created lazily on the first getInstance call, through initialization of this class.
     */
    public static abstract class InstanceHolder {
        static final ProxyHttpDataSourceFactoryHolderFactory INSTANCE = new ProxyHttpDataSourceFactoryHolderFactory();
    }
}
