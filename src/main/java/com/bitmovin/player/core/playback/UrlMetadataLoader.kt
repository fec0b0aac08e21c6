/*
 * Implements HttpPoster by running a UrlMetadataCall with the given URL, MIME type, headers, body
 * and optional read timeout on the player scope's IO dispatcher.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.session.PlayerCoroutineScope
import kotlinx.coroutines.withContext
import java.net.URL

internal class UrlMetadataLoader(
    private val coroutineScope: PlayerCoroutineScope,
): HttpPoster {
    override suspend fun post(
        url: URL,
        mimeType: MimeType,
        headers: Map<String, String?>,
        data: String,
        readTimeout: Long?
    ): String? {
        // withContext moves the call onto the IO dispatcher and returns its result unchanged.
        return withContext(coroutineScope.dispatchers.io) {
            UrlMetadataCall(
                url = url,
                mimeType = mimeType,
                data = data,
                readTimeout = readTimeout,
                headers = headers
            )
        }
    }
}
