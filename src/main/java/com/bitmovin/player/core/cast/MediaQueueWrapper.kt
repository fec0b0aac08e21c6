package com.bitmovin.player.core.cast

import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.media.MediaQueue
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel

/**
 * Wraps a MediaQueue as a CastDataSource. Loading an item that is not yet available
 * suspends until the MediaQueue reports that item as updated.
 */
internal class MediaQueueWrapper(
    private val mediaQueue: MediaQueue,
    private val coroutineScope: CoroutineScopeProvider,
) : MediaQueue.Callback(), CastDataSource {

    private val mainScope = coroutineScope.createMainScope("MediaQueueWrapper")
    /**
     * Rendezvous channel: each send in itemsUpdatedAtIndexes suspends until a loadPage caller
     * receives that index.
     */
    private val channel = Channel<Int>()

    /** Indexes that loadPage callers are currently waiting for, read and written on the main dispatcher. */
    private val waitingIndexes = mutableListOf<Int>()

    private val itemCount: Int
        get() = mediaQueue.itemCount

    init {
        mediaQueue.registerCallback(this)
    }

    override fun count(): Int = itemCount

    override suspend fun loadPage(index: Int): MediaQueueItem? {
        // The MediaQueue is read on the main dispatcher, and the channel is fed from mainScope.
        return withContext(coroutineScope.dispatchers.main) {
            var item = mediaQueue.getItemAtIndex(index)
            if (item != null) {
                item
            } else {
                // Out-of-range indexes return null at once instead of waiting for an update.
                if (index < 0 || index >= itemCount) {
                    null
                } else {
                    // If we didn't get the expected item, we suspend until it is received on the channel.
                    waitingIndexes.add(index)
                    try {
                        while (true) {
                            // Throws once release() has closed the channel.
                            val targetIndex = channel.receive()
                            // If we get a new item we have requested, we can request the item update directly.
                            // Otherwise we hand the index to a caller suspended waiting, if another caller waits for it,
                            // and listen for the next item.
                            if (targetIndex == index) {
                                item = mediaQueue.getItemAtIndex(targetIndex)
                                break
                            }
                            if (targetIndex in waitingIndexes) {
                                channel.trySend(targetIndex)
                            }
                            // Lets other coroutines run before waiting for the next updated index.
                            yield()
                            // Our index may have been received by a caller while we were not suspended waiting.
                            item = mediaQueue.getItemAtIndex(index)
                            if (item != null) break
                        }
                    } finally {
                        waitingIndexes.remove(index)
                    }

                    item
                }
            }
        }
    }

    override fun itemsUpdatedAtIndexes(indexes: IntArray) {
        // Sends are launched so this callback returns without waiting for a receiver; release()
        // cancels sends still pending.
        mainScope.launch {
            for (index in indexes) {
                channel.send(index)
            }
        }
    }

    override fun mediaQueueWillChange() {}

    override fun itemsReloaded() {}

    override fun itemsInsertedInRange(insertIndex: Int, insertCount: Int) {}

    override fun itemsRemovedAtIndexes(indexes: IntArray) {}

    override fun mediaQueueChanged() {}

    override fun close() {
        release()
    }

    /**
     * Unregister first so no further updates launch sends into the closed channel.
     */
    fun release() {
        mediaQueue.unregisterCallback(this)
        channel.close()
        mainScope.cancel()
    }

    fun interface MediaQueueWrapperFactory {
        fun create(mediaQueue: MediaQueue): MediaQueueWrapper
    }
}
