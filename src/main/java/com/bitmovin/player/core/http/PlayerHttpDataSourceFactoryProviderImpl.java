/*
 * Adapts PlayerHttpDataSourceFactoryHolderFactory to the
 * TransferListenerHttpDataSourceFactoryCreator interface, forwarding each create call with its
 * arguments unchanged.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import com.bitmovin.player.core.deficiency.WarningCallback;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PlayerHttpDataSourceFactoryProviderImpl implements TransferListenerHttpDataSourceFactory.TransferListenerHttpDataSourceFactoryCreator {
    private final PlayerHttpDataSourceFactoryHolderFactory factory;

    public PlayerHttpDataSourceFactoryProviderImpl(PlayerHttpDataSourceFactoryHolderFactory factory) {
        this.factory = factory;
    }

    /**
     * The returned InstanceFactory hands out this same adapter on every get, while each create
     * call still builds a new factory.
     */
    public static Provider provide(PlayerHttpDataSourceFactoryHolderFactory factory) {
        return InstanceFactory.create(new PlayerHttpDataSourceFactoryProviderImpl(factory));
    }

    @Override
    public TransferListenerHttpDataSourceFactory create(TransferListener listener, WarningCallback callback, HttpDataSource.Factory upstreamFactory) {
        return factory.createPlayerHttpDataSourceFactory(listener, callback, upstreamFactory);
    }
}
