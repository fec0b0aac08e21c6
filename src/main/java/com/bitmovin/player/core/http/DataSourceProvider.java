/*
 * Dependency injection factory that hands out a new CronetDataSourceFactory on each get call,
 * reached through one lazily created shared instance.
 */
package com.bitmovin.player.core.http;

import dagger.internal.Factory;

public final class DataSourceProvider implements Factory {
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

    /**
     * INSTANCE is created when this holder class is first initialized, which happens on the first
     * getInstance call.
     */
    public static abstract class InstanceHolder {
        static final DataSourceProvider INSTANCE = new DataSourceProvider();
    }
}
