/*
 * Hands out data sources tagged with a request type and wrapped in `MetricsHttpDataSource`. All
 * other factory calls, such as default request properties, go straight to the base factory.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.network.HttpRequestType

/**
 * Factory which wraps a [HttpDataSource.Factory] creating data source instances of type [MetricsHttpDataSource].
 */
internal class RequestDataSourceFactory(
    private val dataSourceType: HttpRequestType,
    private val baseDataSourceFactory: HttpDataSource.Factory,
    private val sourceCreator: MetricsHttpDataSource.Listener?,
) : HttpDataSource.Factory by baseDataSourceFactory, HttpRequestDataSourceFactory {

    /**
     * The no-argument variant uses the type fixed at construction.
     */
    override fun createDataSource(): HttpDataSource = createDataSource(dataSourceType)
    /**
     * The request type only reaches the base factory if it implements
     * `HttpRequestDataSourceFactory`. Otherwise the base creates an untyped source and the type is
     * applied only by the metrics wrapper.
     */
    override fun createDataSource(requestType: HttpRequestType): HttpDataSource {
        val httpDataSource = when (baseDataSourceFactory) {
            is HttpRequestDataSourceFactory -> baseDataSourceFactory.createDataSource(requestType)
            else -> baseDataSourceFactory.createDataSource() // Default behavior for non-HttpRequestDataSourceFactory
        }

        return MetricsHttpDataSource(
            requestType,
            httpDataSource,
            sourceCreator,
        )
    }
    /**
     * Unlike the constructor, this creator requires a non-null listener.
     */
    fun interface RequestDataSourceFactoryCreator {
        fun create(
            requestType: HttpRequestType,
            baseDataSourceFactory: HttpDataSource.Factory,
            sourceCreator: MetricsHttpDataSource.Listener,
        ): RequestDataSourceFactory
    }
}
