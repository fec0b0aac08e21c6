/*
 * Adapts TransferDataSourceFactory to the ExtendedDataSourceFactory.Provider interface, so callers
 * pass only a listener and an upstream factory.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class TransferDataSourceFactoryProviderImpl implements ExtendedDataSourceFactory.Provider {
    private final TransferDataSourceFactory factory;

    public TransferDataSourceFactoryProviderImpl(TransferDataSourceFactory factory) {
        this.factory = factory;
    }

    /**
     * The InstanceFactory returns this one adapter on every get.
     */
    public static dagger.internal.Provider provide(TransferDataSourceFactory factory) {
        return InstanceFactory.create(new TransferDataSourceFactoryProviderImpl(factory));
    }

    @Override
    public ExtendedDataSourceFactory create(TransferListener listener, DataSource.Factory upstreamFactory) {
        return factory.createWithContext(listener, upstreamFactory);
    }
}
