/*
 * Wraps the manifest, variant and data source factories of a DataSourceFactoryHolder in media3
 * cache-backed factories, and maps source types to the HTTP request type used for manifest
 * requests. configureSourceCache is the entry point. An OfflineSourceConfig gets a writable cache
 * taken from its cache folder, with its resource identifier callback turned into the cache key
 * resolver. Any other config gets the given player cache read-only, or no cache at all when that
 * cache is null. The holder's fields are replaced in place, so calling this again would wrap the
 * already wrapped factories a second time.
 */
@file:OptIn(UnstableApi::class)

package com.bitmovin.player.core.factory3

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.download.CacheFolderRegistry
import com.bitmovin.player.core.offline4.toKeyResolver

/**
 * The receiver becomes the upstream factory, so every cache miss is fetched through it.
 */
internal fun DataSource.Factory.createCacheDataSourceFactory(
    cache: Cache,
    resourceIdentifierCallback: ResourceIdentifierCallback?,
    readOnly: Boolean,
): CacheDataSource.Factory {
    val cacheDataSourceFactory = CacheDataSource.Factory()
    cacheDataSourceFactory.setCache(cache)
    cacheDataSourceFactory.setUpstreamDataSourceFactory(this)
    // A null write sink factory makes the cache read-only: data fetched upstream on a miss is not
    // stored, but cached data is still served.
    if (readOnly) {
        cacheDataSourceFactory.setCacheWriteDataSinkFactory(null)
    }
    // Without a callback the factory keeps media3's default cache keys; with one, keys come from
    // the resolver built from it.
    resourceIdentifierCallback?.let {
        cacheDataSourceFactory.setCacheKeyFactory(it.toKeyResolver()::invoke)
    }

    return cacheDataSourceFactory
}

internal fun getHttpRequestType(sourceConfig: SourceConfig): HttpRequestType {
    return mapSourceTypeToRequestType(sourceConfig)
}

private fun mapSourceTypeToRequestType(sourceConfig: SourceConfig): HttpRequestType {
    // Progressive and any other type fall through to Unknown.
    return when (sourceConfig.type) {
        SourceType.Dash -> HttpRequestType.ManifestDash
        SourceType.Hls -> HttpRequestType.ManifestHlsMaster
        SourceType.Smooth -> HttpRequestType.ManifestSmooth
        else -> HttpRequestType.Unknown
    }
}

private fun configureOfflineOrCache(
    dataSourceFactories: DataSourceFactoryHolder,
    sourceConfig: SourceConfig,
    cache: Cache?,
    context: Context,
) {
    // Offline sources always use their own cache folder; the player-level cache passed in is
    // ignored for them.
    if (sourceConfig is OfflineSourceConfig) {
        val offlineCache = CacheFolderRegistry.getOrCreateCache(sourceConfig.cacheDirectory, context)
        dataSourceFactories.applyCacheToFactoryHolder(
            cache = offlineCache,
            resourceIdentifierCallback = sourceConfig.resourceIdentifierCallback,
            readOnly = false,
        )
    } else {
        // Streaming sources get the player cache only read-only and with default cache keys; with
        // no cache, the HTTP factories stay unwrapped.
        cache?.let {
            dataSourceFactories.applyCacheToFactoryHolder(
                cache = it,
                readOnly = true,
            )
        }
    }
}

private fun DataSourceFactoryHolder.applyCacheToFactoryHolder(
    cache: Cache,
    resourceIdentifierCallback: ResourceIdentifierCallback? = null,
    readOnly: Boolean = false,
) {
    manifestDataSourceFactory = manifestDataSourceFactory.createCacheDataSourceFactory(
        cache = cache,
        resourceIdentifierCallback = resourceIdentifierCallback,
        readOnly = readOnly,
    )
    // The variant factory exists only for HLS holders; the safe call keeps it null for the other
    // types.
    variantDataSourceFactory = variantDataSourceFactory?.createCacheDataSourceFactory(
        cache = cache,
        resourceIdentifierCallback = resourceIdentifierCallback,
        readOnly = readOnly,
    )
    dataDataSourceFactory = dataDataSourceFactory.createCacheDataSourceFactory(
        cache = cache,
        resourceIdentifierCallback = resourceIdentifierCallback,
        readOnly = readOnly,
    )
}

internal fun configureSourceCache(
    factoryHolder: DataSourceFactoryHolder,
    sourceConfig: SourceConfig,
    exoPlayerCache: Cache?,
    context: Context,
) {
    configureOfflineOrCache(factoryHolder, sourceConfig, exoPlayerCache, context)
}
