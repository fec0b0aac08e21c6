/*
 * Builds the Cast queue for a list of local sources and checks whether a receiver's queue already
 * holds them. buildQueueData creates one autoplaying MediaQueueItem per source, in list order,
 * through the injected MediaInfo factory. matchesQueue first compares item counts, then each
 * remote item's content id against the source at the same position, loading items from the
 * CastDataSource one index at a time.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.core.playback.CoreSource
import com.google.android.gms.cast.MediaQueueData
import com.google.android.gms.cast.MediaQueueItem

internal class CastQueueBuilder(
    private val sources: List<CoreSource>,
    private val remoteControlConfig: RemoteControlConfig,
    private val mediaInfoFactory: CastMediaInfoBuilder.CastMediaInfoFactory,
) {
    // Checks whether the remote queue holds the same sources in the same order.
    private suspend fun CastDataSource.matchesQueueInternal(): Boolean {
        // When the lengths differ the result is false and no items are loaded.
        if (count() != sources.size) return false

        return use {
            sources
                .map { mediaInfoFactory.create(it.config, remoteControlConfig) }
                .let { fileMediaInfo ->
                    when {
                        // An empty source list with a zero-count remote queue counts as a match.
                        fileMediaInfo.isEmpty() -> true
                        else -> {
                            // The first failing position ends the check with false. For sources
                            // [A, B] and a remote queue [A, C], index 0 matches and index 1 fails.
                            // A missing item gives a null content id and also fails.
                            fileMediaInfo.forEachIndexed { index, expected ->
                                val actual = loadPage(index) as MediaQueueItem?

                                if (!expected.matchesContentId(actual?.media?.contentId)) {
                                    return@use false
                                }
                            }

                            true
                        }
                    }
                }
        }
    }

    suspend fun matchesQueue(dataSource: CastDataSource): Boolean = dataSource.matchesQueueInternal()

    fun buildQueueData(startIndex: Int): MediaQueueData {
        val queueData = MediaQueueData.Builder()
        val queueItems = sources.map {
            MediaQueueItem.Builder(
                mediaInfoFactory
                    .create(it.config, remoteControlConfig)
                    .toMediaInfo(),
            ).setAutoplay(true).build()
        }

        // startIndex is passed on as given and indexes into the items built from sources.
        return queueData.setItems(queueItems).setStartIndex(startIndex).build()
    }

    fun interface CastQueueBuilderFactory {
        fun create(
            sources: List<CoreSource>,
            remoteControlConfig: RemoteControlConfig,
        ): CastQueueBuilder
    }
}
