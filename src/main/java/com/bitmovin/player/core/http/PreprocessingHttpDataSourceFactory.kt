/*
 * Creates PreprocessingHttpDataSource instances over a base HTTP factory and tags each one with a
 * request type. The no-argument overload uses the type given at construction. The typed overload
 * uses the caller's type for the wrapper and, when the base factory supports typed creation, for
 * the base source too.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.deficiency.WarningCallback

internal class PreprocessingHttpDataSourceFactory(
    private val userAgent: String,
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val playerConfig: PlayerConfig,
    private val warningCallback: WarningCallback,
) : HttpDataSource.Factory, HttpRequestDataSourceFactory {

    override fun createDataSource(): HttpDataSource =
        createDataSource(dataSourceType)

    override fun createDataSource(httpRequestType: HttpRequestType): HttpDataSource {
        val baseDataSource = if (baseDataSourceFactory is HttpRequestDataSourceFactory) {
            baseDataSourceFactory.createDataSource(httpRequestType)
        } else {
            baseDataSourceFactory.createDataSource()
        }

        // Each call returns a new wrapper, so PSSH data and the active response belong to one
        // source and are not shared.
        return PreprocessingHttpDataSource(
            userAgent = userAgent,
            dataSourceType = httpRequestType,
            baseDataSource = baseDataSource,
            playerConfig = playerConfig,
            warningCallback = warningCallback,
        )
    }

    override fun setDefaultRequestProperties(defaultRequestProperties: MutableMap<String, String>): HttpDataSource.Factory {
        // Returns the base factory's result rather than this wrapper. Properties set here
        // therefore apply to the base sources, and a chained call continues on the base factory.
        return baseDataSourceFactory.setDefaultRequestProperties(defaultRequestProperties)
    }

    interface Provider {
        fun create(
            userAgent: String,
            dataSourceType: HttpRequestType,
            baseDataSourceFactory: HttpDataSource.Factory,
            warningCallback: WarningCallback,
        ): PreprocessingHttpDataSourceFactory
    }
}
