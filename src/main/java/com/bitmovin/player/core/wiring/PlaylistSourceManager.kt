/*
 * Edits a multi-source playlist and schedules seeks into its sources. Inserts and removals go,
 * with the same index, to the source registry, the local playlist manager and, if present, the
 * cast queue controller. Seeks go to the remote or local playback controller depending on the
 * renderer's remote connection state.
 */
package com.bitmovin.player.core.wiring

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.core.cast.CastQueueController
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.deficiency.DeficiencyReporter
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.PlaylistManager
import com.bitmovin.player.core.playback.PlaylistSourceRegistry
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.state.PlaybackStateSource

internal class PlaylistSourceManager(
    private val store: PlaybackStateSource,
    private val sourceRegistry: PlaylistSourceRegistry,
    private val sourceProvider: SourceList,
    private val eventEmitter: DispatchListener,
    private val localSourceLoader: PlaylistManager,
    private val sourceListener: CastQueueController?,
    private val localPlaybackService: PlaybackController,
    private val remotePlaybackService: PlaybackController?,
) : PlaylistApi {
    override val sources: List<Source>
        get() = sourceProvider.sources

    override fun add(source: Source) {
        // lastIndex + 1 equals the current size, so this appends; with three sources the target is
        // 3.
        add(source, sources.lastIndex + 1)
    }

    override fun remove(index: Int) {
        // Out-of-range indices, including any on an empty list, are ignored without a warning.
        if (index >= 0 && index <= sources.lastIndex) {
            removeInternal(sources[index], index)
        }
    }

    override fun add(source: Source, targetIndex: Int) {
        val coreSource = source as CoreSource
        // Source must be a CoreSource or the cast throws. Valid targets run from 0 to size;
        // nothing is inserted while the list is empty.
        if (sources.isNotEmpty() && targetIndex >= 0 && targetIndex <= sources.lastIndex + 1) {
            sourceRegistry.insertSource(coreSource, targetIndex)
            localSourceLoader.addSource(coreSource, targetIndex)
            sourceListener?.insertQueueItem(coreSource, targetIndex)
        }
    }

    override fun remove(source: Source) {
        val index = sources.indexOf(source)
        if (index != -1) {
            removeInternal(source, index)
        }
    }

    private fun removeInternal(source: Source, index: Int) {
        // The active source is kept and a warning emitted, so callers must move away from it
        // before removing it.
        if (source.isActive) {
            eventEmitter.emit(
                PlayerEvent.Warning(
                    PlayerWarningCode.IncorrectApiUsage,
                    "The current active source must not be removed.",
                ),
            )
        } else {
            val coreSource = source as CoreSource
            sourceRegistry.removeSource(coreSource)
            localSourceLoader.removeSource(coreSource, index)
            sourceListener?.removeQueueItem(source)
        }
    }

    override fun seek(source: Source, time: Double) {
        val coreSource = source as CoreSource
        // Only a seek within the active live source is rejected; inactive live sources can still
        // be scheduled.
        if (source.isActive && coreSource.isLive()) {
            DeficiencyReporter.reportUnsupported(eventEmitter, "seek on the active live source")
        } else {
            // Scheduled remotely only while the remote connection is Connected; in every other
            // state the local controller schedules it.
            if (store.renderer.remoteConnection.value == ConnectionState.Connected) {
                remotePlaybackService?.schedule(coreSource, time)
            } else {
                localPlaybackService.schedule(coreSource, time)
            }
        }
    }
}
