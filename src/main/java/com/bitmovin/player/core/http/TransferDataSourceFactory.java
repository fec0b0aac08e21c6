/*
 * Builds ExtendedDataSourceFactory instances from a transfer listener and an upstream factory. The
 * Android Context is taken from a provider on each createWithContext call.
 */
package com.bitmovin.player.core.http;

import android.content.Context;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;

import dagger.internal.Provider;

public final class TransferDataSourceFactory {
    private final Provider contextProvider;

    private TransferDataSourceFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ExtendedDataSourceFactory create(Context context, TransferListener listener, DataSource.Factory upstreamFactory) {
        return new ExtendedDataSourceFactory(context, listener, upstreamFactory);
    }

    /**
     * This is the only way to get an instance. The provider must supply a Context, or
     * createWithContext fails the cast.
     */
    public static TransferDataSourceFactory provide(Provider contextProvider) {
        return new TransferDataSourceFactory(contextProvider);
    }

    public ExtendedDataSourceFactory createWithContext(TransferListener listener, DataSource.Factory upstreamFactory) {
        return TransferDataSourceFactory.create((Context)contextProvider.get(), listener, upstreamFactory);
    }
}
