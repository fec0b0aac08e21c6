/*
 * Small builders that wire the shared DataSourceFactoryHolder into DASH, HLS-related and Smooth
 * Streaming factories. The manifest factory is passed through unchanged. Media data goes through a
 * DataSourceWrapper.
 */
package com.bitmovin.player.core.factory3

import com.bitmovin.player.core.dash.CustomDashChunkSource
import com.bitmovin.player.core.dash.source.ChunkSource2Factory
import com.bitmovin.player.core.hls2.CustomHlsExtractorFactory
import com.bitmovin.player.core.smoothstreaming.DataSourceWrapper
import com.bitmovin.player.core.smoothstreaming.source.MediaSourceFactory

/**
 * Pairs the given DASH chunk factory with the holder's manifest data source factory.
 */
internal fun createChunkSourceFactory(
    factoryHolder: DataSourceFactoryHolder,
    chunkSourceFactory: CustomDashChunkSource.Factory,
) = ChunkSource2Factory(chunkSourceFactory, factoryHolder.manifestDataSourceFactory)

internal fun createLoadErrorPolicy(
    shouldCreateRealHandler: Boolean,
): CustomHlsExtractorFactory {
    // Always sets a minimum of 4 load retries; only the handler flag comes from the caller.
    return CustomHlsExtractorFactory(
        minLoadRetryCount = 4,
        shouldCreateRealHandler = shouldCreateRealHandler,
    )
}

/**
 * Wraps the holder's data factory for media loads but passes the manifest factory as it is.
 */
internal fun createExtractorSourceFactory(factoryHolder: DataSourceFactoryHolder) = MediaSourceFactory(
        DataSourceWrapper(factoryHolder.dataDataSourceFactory),
        factoryHolder.manifestDataSourceFactory,
    )
