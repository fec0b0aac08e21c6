/*
 * Assembles a layered data source factory for one request type, building a fresh chain on each
 * call. The chain starts with the engine-specific base factory. A transfer-listener layer
 * reporting to the bandwidth meter and the warning callback wraps it. Request and response
 * preprocessing with the user agent comes next, then metric tracking, and finally the
 * fallback-wrapping extended factory. Each layer wraps the one before it, so opens and reads pass
 * from the outermost layer down to the base source.
 */
package com.bitmovin.player.core.http

import android.content.Context
import androidx.media3.common.util.Util
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.R
import com.bitmovin.player.core.deficiency.WarningCallback

internal class HttpDataSourceProvider(
    private val context: Context,
    private val bandwidthMeter: TransferListenerBandwidthMeter,
    private val baseHttpDataSourceFactoryProvider: HttpDataSourceFactoryProvider,
    private val protocolRelativeHttpDataSourceProvider: TransferListenerHttpDataSourceFactory.TransferListenerHttpDataSourceFactoryCreator,
    private val customizableDataSourceProvider: PreprocessingHttpDataSourceFactory.Provider,
    private val metricTrackingDataSourceProvider: RequestDataSourceFactory.RequestDataSourceFactoryCreator,
    private val extendedDataSourceProvider: ExtendedDataSourceFactory.Provider,
) : HttpDataSourceFactoryFactory {

    override fun createFactory(
        httpRequestType: HttpRequestType,
        engine: NetworkEngine,
        warningCallback: WarningCallback,
        metricCallback: MetricsHttpDataSource.Listener,
    ): DataSourceFactory {
        val userAgent: String = Util.getUserAgent(context, context.getString(R.string.app_name))

        // Passing true always asks for sticky cookies, so HttpURLConnection engines get the
        // sticky-redirect factory here.
        val baseFactory = baseHttpDataSourceFactoryProvider.createFactory(engine, true)
        val transferListenerFactory = protocolRelativeHttpDataSourceProvider.create(bandwidthMeter, warningCallback, baseFactory)
        val customizableFactory = customizableDataSourceProvider.create(userAgent, httpRequestType, transferListenerFactory, warningCallback)
        val metricFactory = metricTrackingDataSourceProvider.create(httpRequestType, customizableFactory, metricCallback)
        // The bandwidth meter also serves as the transfer listener of the outermost layer.
        return extendedDataSourceProvider.create(bandwidthMeter, metricFactory)
    }
}
