package com.bitmovin.player.core.cast

import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.playback.SourceList
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext

/**
 * Maps the player's sources to the receiver's queue, which holds them in the playlist's order (CastQueueBuilder):
 * a source's index in the playlist is its index in the queue the receiver last reported.
 */
internal class CastSourcesMapper(
    private val sourceProvider: SourceList,
    private val castContext: CastContext,
) {
    /** The source's index in the remote queue; null when it is not in the playlist or the queue is shorter. */
    fun indexOf(source: Source): Int? {
        val index = sourceProvider.sources.indexOfFirst { it === source }
        val queueSize = castContext.remoteMediaClient?.mediaStatus?.queueItemCount ?: 0
        return index.takeIf { it in 0 until queueSize }
    }

    /** The id of the source's remote queue item; null when it has none. */
    fun toItemId(source: Source): Int? {
        val index = indexOf(source) ?: return null
        return castContext.remoteMediaClient?.mediaStatus?.getQueueItem(index)?.itemId
            ?.takeIf { it != MediaQueueItem.INVALID_ITEM_ID }
    }
}
