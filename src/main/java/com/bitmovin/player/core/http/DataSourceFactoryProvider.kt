/*
 * Picks the HTTP data source factory for a network engine. Cronet engines get a factory built
 * directly from their engine. HttpURLConnection engines get either a sticky-redirect factory or a
 * default one, each told whether cross-protocol redirects are allowed.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.source.NetworkEngine

internal class DataSourceFactoryProvider(
    private val cronetHttpDataSourceFactoryProvider: CronetDataSourceFactory,
    private val stickyRedirectHttpDataSourceFactoryProvider: StickyRedirectHttpDataSourceFactory.StickyRedirectHttpDataSourceFactoryCreator,
    private val defaultHttpDataSourceFactoryProvider: DefaultHttpFactoryProvider,
) : HttpDataSourceFactoryProvider {

    override fun createFactory(
        engine: NetworkEngine,
        stickyXSPCookies: Boolean,
    ): HttpDataSource.Factory {
        // The Cronet branch returns early, so the code after this `when` runs only for
        // HttpURLConnection engines.
        val allowCrossProtocolRedirects = when (engine) {
            is NetworkEngine.HttpURLConnection -> engine.allowCrossProtocolRedirects
            NetworkEngine.HttpURLConnection -> false
            is NetworkEngine.Cronet -> {
                return cronetHttpDataSourceFactoryProvider.create(engine.cronetEngine)
            }
        }
        // This flag chooses between the sticky-redirect factory and the default one; it has no
        // effect for Cronet.
        return if (stickyXSPCookies) {
            stickyRedirectHttpDataSourceFactoryProvider.create(allowCrossProtocolRedirects)
        } else {
            defaultHttpDataSourceFactoryProvider.createFactory(allowCrossProtocolRedirects)
        }
    }
}
