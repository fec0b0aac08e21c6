/*
 * Builds one HTTP data source factory when constructed and shares it across all fetchers.
 * Data-source messages are reported on the given emitter as AdvertisingGeneral warnings, and HTTP
 * traffic goes to a player HTTP listener on the same emitter. Each create call makes a fresh
 * DataSource and wraps it with the URL in an HttpTextFetcher.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.source.NetworkEngine
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.factory3.createPlayerHttpListener
import com.bitmovin.player.core.fetch.FetcherFactory
import com.bitmovin.player.core.fetch.HttpFetcher
import com.bitmovin.player.core.http.HttpDataSourceFactoryFactory

internal class HttpFetcherFactory(
    dataSourceFactoryProvider: HttpDataSourceFactoryFactory,
    eventEmitter: DispatchListener,
) : FetcherFactory {
    /**
     * Requests are tagged with HttpRequestType.Unknown and use the HttpURLConnection engine; the
     * callback ignores its first argument and forwards only the message.
     */
    private val dataSourceFactory =
        dataSourceFactoryProvider.createFactory(
            HttpRequestType.Unknown,
            NetworkEngine.HttpURLConnection(),
            adsDataSourceCallback = { _, message ->
                eventEmitter.emit(PlayerEvent.Warning(PlayerWarningCode.AdvertisingGeneral, message))
            },
            adsDataListener = createPlayerHttpListener(eventEmitter),
        )

    /**
     * Each fetcher gets its own data source, which it closes after its single fetch.
     */
    override fun create(url: String): HttpFetcher {
        val dataSource = dataSourceFactory.createDataSource()
        return HttpTextFetcher(dataSource, url)
    }
}
