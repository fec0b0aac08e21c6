/*
 * Decorates each data source from the wrapped factory with scheme fallback and an optional
 * transfer listener, delegating the other factory calls unchanged.
 */
package com.bitmovin.player.core.http

import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.TransferListener
import com.bitmovin.player.core.deficiency.WarningCallback

/**
 * Factory which wraps a [HttpDataSource.Factory] creating data source instances
 * with an attached [TransferListener].
 */
internal class TransferListenerHttpDataSourceFactory(
    private val transferListener: TransferListener?,
    private val warningCallback: WarningCallback,
    private val httpDataSourceFactory: HttpDataSource.Factory,
) : HttpDataSource.Factory by httpDataSourceFactory {

    /**
     * The fallback wrapper is applied before the listener is attached. As a result the listener
     * registers through the wrapper, which forwards it to the inner source.
     */
    override fun createDataSource(): HttpDataSource {
        val httpDataSource = httpDataSourceFactory.createDataSource()

        val httpsFallbackHttpDataSource = HttpsFallbackDataSource(httpDataSource, warningCallback)

        // When `transferListener` is null, no listener is attached and the source is returned as
        // is.
        transferListener?.let {
            httpsFallbackHttpDataSource.addTransferListener(it)
        }

        return httpsFallbackHttpDataSource
    }
    
    /**
     * This functional interface lets callers inject how the factory is built.
     */
    fun interface TransferListenerHttpDataSourceFactoryCreator {
        fun create(
            transferListener: TransferListener?,
            warningCallback: WarningCallback,
            httpDataSourceFactory: HttpDataSource.Factory
        ): TransferListenerHttpDataSourceFactory
    }
}
