/*
 * Extends the media data source factory so callers can also ask for a data source made for a given
 * request type.
 */
package com.bitmovin.player.core.http;

import androidx.media3.datasource.DataSource;

import com.bitmovin.player.api.network.HttpRequestType;

public interface DataSourceFactory extends DataSource.Factory {
    DataSource createDataSource(HttpRequestType requestType);
}
