/*
 * Wraps the load-control provider and reports -1.0 for both the level and the maximum while the
 * renderer's remote connection is connected or connecting. In every other case it returns the
 * wrapped provider's level unchanged.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.state.SourceStateSource

internal class LimitedBufferLevelProvider(
    private val store: SourceStateSource,
    private val localBufferLevelProvider: LoadControlBufferLevelProvider
) : UrlExpander {
    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        if (isPlaybackSuppressed()) {
            // Keeps the requested media type and buffer type, so only the two numbers differ from
            // a normal result.
            return BufferLevel(-1.0, -1.0, media, type)
        }

        return localBufferLevelProvider.getLevel(type, media)
    }

    private fun isPlaybackSuppressed(): Boolean {
        val sourceState = store.renderer.remoteConnection
        return sourceState.value.isConnectedOrConnecting
    }
}
