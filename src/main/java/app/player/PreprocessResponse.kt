package app.player

import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.api.network.HttpResponse
import kotlinx.coroutines.CoroutineScope

/**
 * Prepares a player response of [type] before the player reads it; DRM licence bodies are unwrapped
 * later by the source's [LicenseResponseParser], so the response goes on as received.
 */
class PreprocessResponse(val type: HttpRequestType, val response: HttpResponse) : suspend (CoroutineScope) -> HttpResponse {
    override suspend fun invoke(scope: CoroutineScope): HttpResponse = response
}
