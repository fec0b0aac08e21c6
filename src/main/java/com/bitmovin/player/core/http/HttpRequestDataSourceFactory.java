/*
 * An HTTP data source factory that can also create a source for a specific request type.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.HttpDataSource;

import com.bitmovin.player.api.network.HttpRequestType;

public interface HttpRequestDataSourceFactory extends HttpDataSource.Factory {
    HttpDataSource createDataSource(HttpRequestType requestType);
}
