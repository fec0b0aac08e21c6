/*
 * Turns the EXT-X-DATERANGE tags of this source's current HLS media playlist into metadata events
 * and cue schedule entries. Each non-null time range update from the playback session triggers a
 * lookup of this source's HLS manifest in the current timeline. A playlist that differs from the
 * last one is parsed, and its start dates are shifted by the range end. Its entries are then
 * emitted once per ID and rescheduled. Parse failures become source warnings, and dispose stops
 * the updates and forgets the IDs already seen.
 */
package com.bitmovin.player.core.hls.daterange

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.deficiency.DeficiencyService
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.exoplayer.getHlsManifest
import com.bitmovin.player.core.metadata.MetadataHolder
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source.CueSchedule
import com.bitmovin.player.core.source.toMilliseconds
import com.bitmovin.player.core.source.toPeriodTime
import com.bitmovin.player.core.state.Session

import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class DateRangeMetadataTracker(
    private val sourceId: String,
    coroutineScope: PlayerCoroutineScope,
    store: Session,
    private val eventEmitter: ObservableListener,
    private val exoPlayer: PlayerApi,
    private val schedule: CueSchedule,
    private val metadataParser: PlaylistParser,
    private val deficiencyService: DeficiencyService,
) : SourceComponent {
    private val mainScope = coroutineScope.createMainScope()
    /**
     * Holds the IDs already emitted as MetadataParsed events. It only grows until dispose, so an
     * ID that reappears in later playlists is never emitted again.
     */
    private val processedIds = mutableSetOf<String>()
    /**
     * Holds the last processed playlist. Because it is compared with !=, an update carrying an
     * equal playlist is not parsed or rescheduled twice.
     */
    private var currentPlaylist: HlsMediaPlaylist? = null

    init {
        store.playbackSession.timeRange.stateFlow.filterNotNull().onEach {
            exoPlayer.currentTimeline.getHlsManifest(sourceId)?.let { manifest ->
                if (currentPlaylist != manifest.mediaPlaylist) {
                    currentPlaylist = manifest.mediaPlaylist

                    processPlaylist(
                        playlist = manifest.mediaPlaylist,
                        positionOffset = it.endTime.toPeriodTime(),
                    )
                }
            }
        }.launchIn(mainScope)
    }

    override fun dispose() {
        mainScope.cancel()
        processedIds.clear()
    }

    private fun processPlaylist(
        playlist: HlsMediaPlaylist,
        positionOffset: Double,
    ) {
        when (val result = metadataParser.parse(playlist)) {
            is DateRangeListResult.Success -> {
                val shiftedMetadata = result.result.shift(positionOffset)

                // Filtering happens before marking, so two entries sharing an ID within one
                // playlist are both emitted, while later playlists skip that ID.
                shiftedMetadata.filterUnprocessed().also {
                    it.map { metadata -> metadata.id }.markProcessed()

                    it.forEach { metadata ->
                        eventEmitter.emit(
                            SourceEvent.MetadataParsed(Metadata(listOf(metadata), metadata.startDate), "DATERANGE"),
                        )
                    }
                }

                // The schedule is rebuilt from scratch each time, so it holds every entry of the
                // latest playlist, including entries emitted earlier.
                schedule.clear()

                shiftedMetadata.forEach { metadata ->
                    schedule.add(
                        MetadataHolder(Metadata(listOf(metadata), metadata.startDate), "DATERANGE"),
                        metadata.startDate.toMilliseconds(),
                        metadata.duration?.let { it.toMilliseconds() } ?: 0,
                    )
                }
            }

            is DateRangeListResult.Failure -> {
                // The parser's reason is the only warning argument. Nothing is emitted, and the
                // schedule keeps its previous entries.
                deficiencyService.emitWarning(SourceWarningCode.MetadataParsingFailed, args = *arrayOf(result.reason))
            }
        }
    }

    private fun List<DateRangeMetadata>.filterUnprocessed(): List<DateRangeMetadata> {
        return filterNot { it.id in processedIds }
    }

    private fun List<String>.markProcessed() {
        processedIds.addAll(this)
    }
}
