/*
 * Builds a data source factory for one request type and network engine setting. It is given a
 * callback for warnings and a listener that receives each request's metrics on close.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.DataSource;

import com.bitmovin.player.api.network.HttpRequestType;
import com.bitmovin.player.api.source.NetworkEngine;
import com.bitmovin.player.core.deficiency.WarningCallback;

public interface HttpDataSourceFactoryFactory {
    DataSource.Factory createFactory(HttpRequestType requestType,
            NetworkEngine engineConfig,
            WarningCallback warningCallback,
            MetricsHttpDataSource.Listener listener);
}
