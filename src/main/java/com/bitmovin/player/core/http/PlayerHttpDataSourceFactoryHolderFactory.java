/*
 * Single shared builder of TransferListenerHttpDataSourceFactory from a transfer listener, a
 * warning callback and an upstream HTTP factory. The instance method only forwards to the static
 * one, so both paths return a new factory per call.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.TransferListener;

import com.bitmovin.player.core.deficiency.WarningCallback;

public final class PlayerHttpDataSourceFactoryHolderFactory {
    public static PlayerHttpDataSourceFactoryHolderFactory getInstance() {
        return PlayerHttpDataSourceFactoryHolderFactory.InstanceHolder.INSTANCE;
    }

    public static TransferListenerHttpDataSourceFactory create(
            final TransferListener listener,
            final WarningCallback callback,
            final HttpDataSource.Factory upstreamFactory
    ) {
        return new TransferListenerHttpDataSourceFactory(listener, callback, upstreamFactory);
    }

    public TransferListenerHttpDataSourceFactory createPlayerHttpDataSourceFactory(
            final TransferListener listener,
            final WarningCallback callback,
            final HttpDataSource.Factory upstreamFactory
    ) {
        return PlayerHttpDataSourceFactoryHolderFactory.create(listener, callback, upstreamFactory);
    }

    /**
     * The instance is created when this holder class is first initialized, on the first
     * getInstance call.
     */
    public static abstract class InstanceHolder {
        static final PlayerHttpDataSourceFactoryHolderFactory INSTANCE = new PlayerHttpDataSourceFactoryHolderFactory();
    }
}
