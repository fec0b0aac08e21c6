package app.network

import app.frontend.feAllFetchCoroutine
import app.ui.DispatchingFunction
import fe.model.FEAll
import http.HttpClientHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import results.ApiResult
import results.SuccessResult
import state.AllowedState

object ResultCache {
    var cachedData: FEAll? = null
    var cachedKey: String? = null
    var cachedPlatform: String? = null

    /**
     * Only successful results are kept, so errors are fetched again next time. The single entry is
     * replaced whenever the base URL or platform changes.
     */
    suspend fun fetchWithCache(baseUrl: String, platform: String): ApiResult<FEAll> {
        // Reuse the last successful result while base URL and platform are unchanged
        cachedData?.let { if (cachedKey == baseUrl && cachedPlatform == platform) return SuccessResult(it) }
        val client = HttpClientHolder(AllowedState.create(DispatchingFunction(10)), 9)
        val result = withContext(Dispatchers.Default) { client.feAllFetchCoroutine(baseUrl, platform) }
        if (result is SuccessResult) {
            cachedData = result.value
            cachedKey = baseUrl
            cachedPlatform = platform
        }
        return result
    }
}
