/*
 * Keeps the last successful fetch in memory in a process-wide object, keyed by base URL and
 * platform. On a miss it builds a new Ktor client whose JSON ignores unknown keys and fetches on
 * Dispatchers.Default. It stores the result only on success, so an error leaves the old cache in
 * place and the next call tries again.
 */
package app.network

import app.frontend.fetchFeAll
import fe.model.FEAll
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ApiResult
import app.result.SuccessResult
import kotlinx.serialization.json.Json

object ResultCache {
    var cachedData: FEAll? = null
    var cachedKey: String? = null
    var cachedPlatform: String? = null

    suspend fun fetchWithCache(baseUrl: String, platform: String): ApiResult<FEAll> {
        // Reuse the last successful result while base URL and platform are unchanged
        cachedData?.let { if (cachedKey == baseUrl && cachedPlatform == platform) return SuccessResult(it) }
        val client = HttpClientHolder(HttpClient { install(ContentNegotiation) { json(Json { prettyPrint = true; isLenient = false; ignoreUnknownKeys = true }) } }, 9)
        val result = withContext(Dispatchers.Default) { fetchFeAll(client, baseUrl, platform) }
        if (result is SuccessResult) {
            // All three fields are written together so that the cached data always matches the key
            // and platform it is checked against.
            cachedData = result.value
            cachedKey = baseUrl
            cachedPlatform = platform
        }
        return result
    }
}
