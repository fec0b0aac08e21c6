/*
 * Creates an HTTP data source factory for the given network engine, with a flag that selects
 * fallback use.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.source.NetworkEngine;

public interface HttpDataSourceFactoryProvider {
    HttpDataSource.Factory createFactory(NetworkEngine engine, boolean useFallback);
}
