package app.player

import com.bitmovin.player.api.network.HttpRequest
import com.bitmovin.player.api.network.HttpRequestType
import kotlinx.coroutines.CoroutineScope

/** Prepares an outgoing player request of [type]; the app sends its DRM requests as the player built them. */
class PreprocessRequest(val type: HttpRequestType, val request: HttpRequest) : suspend (CoroutineScope) -> HttpRequest {
    override suspend fun invoke(scope: CoroutineScope): HttpRequest = request
}
