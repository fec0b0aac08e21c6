/*
 * Splits the buffer API by direction: levels are read from whichever source the source list
 * currently exposes, and target levels are passed unchanged to the other BufferApi.
 */
package com.bitmovin.player.core.buffer

import com.bitmovin.player.api.buffer.BufferApi
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.core.playback.SourceList

internal class SourceBoundBufferApi(
    private val sourceProvider: SourceList,
    private val limitedBufferApi: BufferApi
) : BufferApi {
    override fun getLevel(type: BufferType, media: MediaType): BufferLevel {
        // The source is looked up on every call, so results follow a change of the current source.
        return sourceProvider.source.getBufferLevel(type, media)
    }

    override fun setTargetLevel(type: BufferType, level: Double) {
        limitedBufferApi.setTargetLevel(type, level)
    }
}
