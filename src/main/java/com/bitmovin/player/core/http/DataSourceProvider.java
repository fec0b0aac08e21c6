package com.bitmovin.player.core.http;

import di.provider.ScopedProvider;

/**
 * Scoped provider of CronetDataSourceFactory.
 */
public final class DataSourceProvider implements ScopedProvider {
    public static DataSourceProvider getInstance() {
        return DataSourceProvider.InstanceHolder.INSTANCE;
    }

    public static CronetDataSourceFactory create() {
        return new CronetDataSourceFactory();
    }

    @Override
    public CronetDataSourceFactory get() {
        return DataSourceProvider.create();
    }

    public static abstract class InstanceHolder {
        static final DataSourceProvider INSTANCE = new DataSourceProvider();
    }
}
