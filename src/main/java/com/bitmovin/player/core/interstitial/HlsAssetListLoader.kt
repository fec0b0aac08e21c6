/*
 * Fetches an HLS interstitials asset list over HTTP and decodes its JSON body into an
 * InterstitialAssetList wrapped in AssetListResult. One data source factory serves all loads, and
 * it reports warnings and HTTP activity through the shared event emitter. Each load opens a fresh
 * data source on the IO dispatcher, reads the whole body as UTF-8 and passes the text to the
 * parser, which maps decode failures to ParseError.
 */
package com.bitmovin.player.core.interstitial

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSourceUtil
import androidx.media3.datasource.DataSpec
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.deficiency.WarningCategory
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.factory3.createPlayerHttpListener
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory
import com.bitmovin.player.core.interstitial2.InterstitialAssetList
import com.bitmovin.player.core.serialization.JsonProvider
import com.bitmovin.player.core.source.toUri
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * HLS implementation of [AssetLoader].
 *
 * Uses HTTP to fetch and parse HLS Interstitials Asset Lists.
 */
internal class HlsAssetListLoader(
    dataSourceFactoryProvider: HttpDataSourceFactoryFactory,
    private val eventEmitter: DispatchListener
) : AssetLoader {

    /**
     * Built once and reused, while each load creates its own DataSource from it, so loads share no
     * open connection.
     */
    private val dataSourceFactory: DataSource.Factory = dataSourceFactoryProvider.createFactory(
        requestType = HttpRequestType.HlsInterstitialsAssetList,
        networkEngine = NetworkEngine.HttpURLConnection(),
        onWarning = this::reportWarning,
        playerHttpListener = createPlayerHttpListener(eventEmitter),
    )

    /**
     * The blocking open and read run on the IO dispatcher, so the caller's thread is not held up
     * while the body downloads.
     */
    override suspend fun load(url: String): AssetListResult = withContext(Dispatchers.IO) {
        val dataSpec = DataSpec(url.toUri())
        val dataSource = dataSourceFactory.createDataSource()
        try {
            dataSource.open(dataSpec)
            val jsonResponse = DataSourceUtil.readToEnd(dataSource).toString(Charsets.UTF_8)
            parseAssetList(jsonResponse)
        } catch (e: IOException) {
            // Only IOException becomes NetworkError; any other exception from opening or reading
            // reaches the caller.
            AssetListResult.Error(InterstitialError.NetworkError)
        } finally {
            // Runs on success, failure and cancellation alike, and closes the source without
            // throwing.
            DataSourceUtil.closeQuietly(dataSource)
        }
    }

    private fun parseAssetList(json: String): AssetListResult {
        return try {
            val assetList =
                JsonProvider.json.decodeFromString(InterstitialAssetList.serializer(), json)
            AssetListResult.Success(assetList)
        } catch (error: Exception) {
            // Rethrown so that coroutine cancellation is not turned into a ParseError result.
            if (error is CancellationException) throw error
            AssetListResult.Error(InterstitialError.ParseError)
        }
    }

    /**
     * The category is ignored, and every warning is emitted under the general advertising code.
     */
    private fun reportWarning(category: WarningCategory, message: String) {
        eventEmitter.emit(PlayerEvent.Warning(code = PlayerWarningCode.AdvertisingGeneral, message = message))
    }
}
