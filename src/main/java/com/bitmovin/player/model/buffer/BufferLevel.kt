/*
 * Holds a mutable buffer fill level and target level for one media type and buffer type. Both
 * levels start at -1.0, which is how createUnsetBufferLevel marks a level that is not yet known.
 */
package com.bitmovin.player.model.buffer

import com.bitmovin.player.model.MediaType

internal class BufferLevel(
    var level: Double = -1.0,
    var targetLevel: Double = -1.0,
    var media: MediaType,
    var type: BufferType
) {
    companion object {
        @JvmStatic
        fun createUnsetBufferLevel(media: MediaType, type: BufferType): BufferLevel {
            return BufferLevel(
                media = media,
                type = type
            )
        }
    }
}
