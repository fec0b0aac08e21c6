/*
 * Supplies `RedirectTrackingHttpDataSource` instances through media3's `BaseFactory`, which passes
 * in the default request properties. Only cross-protocol redirects are configurable. The other
 * constructor arguments are fixed.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.HttpDataSource

/**
 * Factory that creates [RedirectTrackingHttpDataSource].
 */
internal class ConfigurableHttpDataSourceFactory(
    private val allowCrossProtocolRedirects: Boolean,
) : HttpDataSource.BaseFactory() {

    override fun createDataSourceInternal(
        defaultRequestProperties: HttpDataSource.RequestProperties,
    ): HttpDataSource {
        return RedirectTrackingHttpDataSource(
            false,
            defaultRequestProperties,
            null,
            false,
            allowCrossProtocolRedirects,
        )
    }

    /**
     * This functional interface lets callers inject how the factory is built for a given redirect
     * setting.
     */
    fun interface ConfigurableHttpDataSourceFactoryCreator {
        fun create(allowCrossProtocolRedirects: Boolean): ConfigurableHttpDataSourceFactory
    }
}
