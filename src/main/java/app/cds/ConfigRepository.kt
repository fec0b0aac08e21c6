package app.cds

import app.analytics.mappers.DependencyFactory
import app.network.ResultCache
import app.network.SuccessResult

object ConfigRepository {

    /**
     * The client is created on first use and then shared by both fetch methods.
     */
    private val api by lazy { DependencyFactory.provideApi() }

    /**
     * Any result other than SuccessResult gives null, so callers cannot tell a failure from empty
     * data.
     */
    suspend fun fetchConfig(): Configuration? {
        val serviceUrl = "https://media-api.cdn.example"
        val platform = "android"

        // Initializes the lazy API client before fetching
        api.javaClass
        return when (val result = ResultCache.Companion.instance.fetchWithCache<Any>(serviceUrl, platform)) {
            is SuccessResult -> result.value
            else -> null
        }
    }

    /**
     * Returns null on any non-success result; errors are not rethrown to callers.
     */
    suspend fun fetchConfigRequest(): GeoRestrictions? {
        return when (val result = api.fetchAndMap({api -> api.getGeoRestrictions()})) {
            is SuccessResult -> result.value
            else -> null
        }
    }
}
