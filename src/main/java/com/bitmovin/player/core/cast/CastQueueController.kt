/*
 * Drives the receiver's queue during a connected cast session: loading a whole playlist, removing
 * one source, or inserting one source at a position. Each operation first looks up the connected
 * CastSession through CastContextUtils and does nothing when there is none. loadPlaylist fills
 * unset arguments from PlayerConfig and the currently active local source, then passes the load to
 * CastStateObserver. Removal and insertion go straight to the session's RemoteMediaClient. Removal
 * uses CastSourcesMapper to find a source's queue item id, and insertion builds the item through
 * the injected MediaInfo factory.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.ads.getInternalSources
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.SourceList
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.framework.CastContext

internal class CastQueueController(
    private val playerConfig: PlayerConfig,
    private val mediaInfoFactory: CastMediaInfoBuilder.CastMediaInfoFactory,
    private val sourceProvider: SourceList,
    private val castContext: CastContext,
    private val castMediaLoader: CastStateObserver,
    private val castSourcesMapper: CastSourcesMapper,
) {
    fun loadPlaylist(
        playlistConfig: PlaylistConfig,
        playbackSpeed: Double,
        autoplay: Boolean? = null,
        startIndex: Int? = null,
        startOffset: Double? = null,
        forceStartupColdCasting: Boolean = false,
    ) {
        // The active source supplies the default start index and offset. If it is third in the
        // playlist, startIndex becomes 2; if it is null or absent, indexOf gives -1, which is
        // coerced to 0.
        val activeSource = sourceProvider.activeSource
        val castSession = CastContextUtils.getConnectedCastSession(castContext) ?: return
        // autoplay defaults to the playback config, and startOffset defaults to the active
        // source's resolved start offset, which stays null when there is no active source or
        // options.
        castMediaLoader.loadMedia(
            castSession = castSession,
            sources = playlistConfig.getInternalSources(),
            remoteControlConfig = playerConfig.remoteControlConfig,
            autoplay = autoplay ?: playerConfig.playbackConfig.isAutoplayEnabled,
            playbackSpeed = playbackSpeed,
            startIndex = startIndex ?: playlistConfig.sources
                .indexOf<Source?>(activeSource)
                .coerceAtLeast(0),
            startOffset = startOffset ?: activeSource?.config?.options?.resolveStartOffset(),
            forceStartupColdCasting = forceStartupColdCasting,
        )
    }

    /**
     * Does nothing when no session is connected or the mapper has no item id for the source; no
     * custom data is sent with the request.
     */
    fun removeQueueItem(source: Source) {
        CastContextUtils.getConnectedCastSession(castContext)
            ?.remoteMediaClient
            ?.let { client ->
                val itemId = castSourcesMapper.toItemId(source) ?: return

                client.queueRemoveItem(itemId, null)
            }
    }

    fun insertQueueItem(source: CoreSource, position: Int) {
        CastContextUtils.getConnectedCastSession(castContext)
            ?.remoteMediaClient
            ?.let { client ->
                val mediaInfo = mediaInfoFactory.create(source.config, playerConfig.remoteControlConfig).toMediaInfo()
                val item = arrayOf(
                    MediaQueueItem
                        .Builder(mediaInfo)
                        .build(),
                )
                // The new item goes before the item now at position. Cast's MediaQueue returns
                // INVALID_ITEM_ID for an index out of range, and queueInsertItems then appends the
                // item at the end.
                client.queueInsertItems(item, client.mediaQueue.itemIdAtIndex(position), null)
            }
    }
}
