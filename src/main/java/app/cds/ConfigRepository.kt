/*
 * Singleton that loads front-end configuration through a lazily created API runner and a result
 * cache. fetchConfig returns the full configuration from ResultCache, and fetchConfigRequest maps
 * the fetched data to its home section layout. Both return null for any non-success result.
 */
package app.cds

import app.network.ApiRequestRunner
import app.network.ResultCache
import app.result.SuccessResult
import fe.model.FEAll
import fe.model.FESectionLayout

object ConfigRepository {

    /**
     * Created on first access and shared by both fetch methods.
     */
    private val api by lazy { ApiRequestRunner() }

    suspend fun fetchConfig(): FEAll? {
        val serviceUrl = "https://media-api.cdn.example"
        val platform = "android"

        // Initializes the lazy API client before fetching
        api.javaClass
        return when (val result = ResultCache.fetchWithCache(serviceUrl, platform)) {
            is SuccessResult -> result.value
            else -> null
        }
    }

    suspend fun fetchConfigRequest(): FESectionLayout? {
        return when (val result = api.fetchAndMap({ all -> all.home })) {
            is SuccessResult -> result.value as FESectionLayout?
            else -> null
        }
    }
}
