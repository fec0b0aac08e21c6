/*
 * Builds the per-source DataSourceFactoryHolder from HTTP data source factories. There is one
 * factory for manifests and one for media data, plus one for variant playlists for HLS only. All
 * of them share a single warning callback and a single HTTP listener tied to the source's event
 * emitter. Before the holder is returned, configureSourceCache layers any offline or player cache
 * over these HTTP factories.
 */
package com.bitmovin.player.core.factory3

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.deficiency.createWarningCallback
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory
import com.bitmovin.player.core.playback.CoreSource

@OptIn(UnstableApi::class)
internal class DefaultDataSourceFactoryHolderProvider(
    private val context: Context,
    private val playerConfig: PlayerConfig,
    private val dataSourceFactoryProvider: HttpDataSourceFactoryFactory,
) : MediaSourceFactoryProvider {

    override fun create(source: CoreSource): DataSourceFactoryHolder {
        // Warnings raised by any of the three factories are re-emitted as SourceEvent.Warning on
        // this source.
        val warningCallback = createWarningCallback { code, message ->
            source.eventEmitter.emit(SourceEvent.Warning(code, message))
        }
        val httpListener = source.eventEmitter.createPlayerHttpListener()

        // The manifest request type follows the source type, e.g. Dash gives ManifestDash and Hls
        // gives ManifestHlsMaster, while media data requests below are tagged Unknown.
        val manifestDataSourceFactory = dataSourceFactoryProvider.createFactory(
            requestType = getHttpRequestType(source.config),
            engineProvider = source.config.networkConfig.engine,
            warningCallback = warningCallback,
            listener = httpListener,
        )

        val dataDataSourceFactory = dataSourceFactoryProvider.createFactory(
            requestType = HttpRequestType.Unknown,
            engineProvider = source.config.networkConfig.engine,
            warningCallback = warningCallback,
            listener = httpListener,
        )

        // Only HLS gets a variant factory; the null left for the other types is carried through
        // the cache step unchanged.
        val variantDataSourceFactory = when (source.config.type) {
            SourceType.Hls -> {
                dataSourceFactoryProvider.createFactory(
                    requestType = HttpRequestType.ManifestHlsVariant,
                    engineProvider = source.config.networkConfig.engine,
                    warningCallback = warningCallback,
                    listener = httpListener,
                )
            }
            else -> null
        }

        val exoPlayerCache = playerConfig.tweaksConfig.exoPlayerCache
        return DataSourceFactoryHolder(
            manifestDataSourceFactory = manifestDataSourceFactory,
            dataDataSourceFactory = dataDataSourceFactory,
            variantDataSourceFactory = variantDataSourceFactory,
        ).also {
            // Caching is applied inside also, so the caller only ever receives the already wrapped
            // holder.
            configureSourceCache(it, source.config, exoPlayerCache, context)
        }
    }
}
