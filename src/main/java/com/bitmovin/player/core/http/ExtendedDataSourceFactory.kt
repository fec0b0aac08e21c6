/*
 * Wraps each data source from a base factory in a FallbackDataSource that shares the application
 * context and the transfer listener. When the base factory can create sources per request type,
 * the typed overload passes the type on; otherwise the type is dropped.
 */
package com.bitmovin.player.core.http

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.TransferListener
import com.bitmovin.player.api.network.HttpRequestType

internal class ExtendedDataSourceFactory constructor(
    context: Context,
    private val transferListener: TransferListener?,
    private val baseDataSourceFactory: DataSource.Factory,
) : DataSourceFactory {
    /**
     * Keeps only the application context, so the factory holds no reference to an Activity or
     * other shorter-lived context.
     */
    private val applicationContext = context.applicationContext

    override fun createDataSource(): FallbackDataSource {
        val baseDataSource = baseDataSourceFactory.createDataSource()
        return FallbackDataSource(applicationContext, transferListener, baseDataSource)
    }

    override fun createDataSource(httpRequestType: HttpRequestType): DataSource {
        val baseDataSource = if (baseDataSourceFactory is HttpRequestDataSourceFactory) {
            baseDataSourceFactory.createDataSource(httpRequestType)
        } else {
            baseDataSourceFactory.createDataSource()
        }
        return FallbackDataSource(applicationContext, transferListener, baseDataSource)
    }

    interface Provider {
        fun create(
            transferListener: TransferListener?,
            baseDataSourceFactory: DataSource.Factory,
        ): ExtendedDataSourceFactory
    }
}
