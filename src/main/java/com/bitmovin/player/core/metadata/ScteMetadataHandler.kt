/*
 * Emits and schedules SCTE metadata from a source's HLS media playlist. Each non-null ad-item
 * segment from the store triggers a check of the current timeline's playlist, and only a playlist
 * that differs from the last one seen is processed. Its tags are shifted by the segment duration,
 * tags not filtered out against seenMetadata are emitted as SCTE events, and the cue schedule is
 * rebuilt from all the shifted tags. dispose cancels the collecting scope.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.common.Timeline
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.hls.playlist.ScteTag
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getHlsManifest
import com.bitmovin.player.core.hls.ScteTagMapper
import com.bitmovin.player.core.live.TimeSegment
import com.bitmovin.player.core.live.getSegmentDuration
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source.CueSchedule
import com.bitmovin.player.core.source.toSeconds
import com.bitmovin.player.core.state.SourceStore
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ScteMetadataHandler(
    private val sourceId: String,
    coroutineScope: PlayerCoroutineScope,
    private val store: SourceStore,
    private val eventEmitter: ObservableListener,
    private val exoPlayer: PlayerApi,
    private val schedule: CueSchedule,
) : ManagedSource {
    private val scope = createMainScope(coroutineScope)

    /**
     * Kept across playlists and passed to removeDuplicateTags, so filtering can take earlier
     * emissions into account.
     */
    private val seenMetadata = HashSet<Metadata>()
    /**
     * Set to null when the manifest is missing, so a later playlist equal to an earlier one is
     * processed again.
     */
    private var lastPlaylist: HlsMediaPlaylist? = null

    init {
        store.playbackSession.adItems.current
            .filterNotNull()
            .onEach { segment ->
                updateFromTimeline(exoPlayer.currentTimeline, segment)
            }
            .launchIn(scope)
    }

    override fun dispose() {
        scope.cancel()
    }

    private fun updateFromTimeline(
        timeline: Timeline,
        segment: TimeSegment,
    ) {
        val playlist = timeline.getHlsManifest(sourceId)?.mediaPlaylist
        if (playlist == lastPlaylist) {
            return
        }

        lastPlaylist = playlist
        if (playlist != null) {
            // Seconds are scaled to microseconds; for example, a 2.5 s segment duration gives an
            // offset of 2_500_000.
            emitScteMetadata(playlist, segment.getSegmentDuration().toSeconds() * 1_000_000L)
        }
    }

    private fun emitScteMetadata(playlist: HlsMediaPlaylist, streamOffset: Long) {
        val shiftedTags = playlist.scteTags.shiftTags(streamOffset)
        shiftedTags
            .removeDuplicateTags(seenMetadata)
            .forEach { metadata ->
                eventEmitter.emit(SourceEvent.MetadataParsed(metadata, "SCTE"))
            }
        // Scheduling uses every shifted tag, not only the new ones, because the schedule is
        // cleared and rebuilt each time.
        scheduleScteTags(shiftedTags)
    }

    private fun scheduleScteTags(tags: List<ScteTag>) {
        schedule.clear()
        tags.forEach { tag ->
            schedule.add(
                MetadataHolder(ScteTagMapper.toMetadata(tag), "SCTE"),
                tag.startOffsetUs,
            )
        }
    }
}
