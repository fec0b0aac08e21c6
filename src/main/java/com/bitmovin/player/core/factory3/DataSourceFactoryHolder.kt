/*
 * Holds the three data source factories of one source; the fields are mutable so the caching step
 * can replace them with wrapped versions.
 */
package com.bitmovin.player.core.factory3

import androidx.media3.datasource.DataSource

internal data class DataSourceFactoryHolder(
    var manifestDataSourceFactory: DataSource.Factory,
    var dataDataSourceFactory: DataSource.Factory,
    var variantDataSourceFactory: DataSource.Factory?,
)
