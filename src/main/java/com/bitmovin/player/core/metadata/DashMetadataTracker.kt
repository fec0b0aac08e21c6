/*
 * Watches the playback session's adItem flow and, when a segment arrives while this source's
 * timeline window holds a DASH manifest different from the last one seen, turns the manifest's
 * event streams into metadata. Entries not seen in the previous pass are emitted as MetadataParsed
 * events tagged "EMSG". The full set then replaces every cue in the schedule. Collection runs
 * until dispose cancels the scope.
 */
package com.bitmovin.player.core.metadata

import androidx.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.findWindow
import com.bitmovin.player.core.live.TimeSegment
import com.bitmovin.player.core.live.isLiveSegment
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.source.CueSchedule
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Extracts EMSG metadata from the DASH manifest of a source and publishes it as events and cues.
 */
internal class DashMetadataTracker(
    coroutineScope: PlayerCoroutineScope,
    private val sourceId: String,
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
    private val exoPlayer: PlayerApi,
    private val schedule: CueSchedule,
) : Disposable {

    private val scope = createMainScope(coroutineScope)
    /**
     * Last manifest processed; an emission whose manifest equals it is skipped, so repeated
     * segments neither re-emit events nor rebuild cues.
     */
    private var manifest: DashManifest? = null
    /**
     * Metadata from the previous pass, compared by equality so that only new entries are emitted.
     */
    private var lastMetadata: Set<Metadata> = emptySet()

    init {
        store.playbackSession
            .manifestSource.adItem
            .filterNotNull()
            .onEach { segment ->
                exoPlayer.currentTimeline.findWindow(sourceId)
                    ?.getManifestFromWindow()
                    ?.takeIf { it != manifest }
                    ?.let {
                        // Stored before collecting, so the next emission carrying an equal
                        // manifest is ignored.
                        manifest = it
                        collectEmsgMetadata(it, segment)
                    }
            }
            .launchIn(scope)
    }

    /**
     * Cancels the data collection job and clears the last collected metadata.
     */
    override fun dispose() {
        scope.cancel()
        lastMetadata = emptySet()
    }

    private fun collectEmsgMetadata(manifest: DashManifest, segment: TimeSegment) {
        val metadataList = manifest.getPeriods()
            .flatMap { period ->
                val periodStart = period.startMs

                // zip pairs each presentation time with the event at the same index; if the two
                // lists differ in length, the extra entries are dropped.
                period.eventStreams.flatMap { eventStream ->
                    eventStream.presentationTimesUs
                        .zip(eventStream.events)
                        .map { (presentationTime, emsg) ->
                            val presentationTimeMs = TimeConverter.microsToMillis(presentationTime)
                            // Event times are relative to their period: a period starting at
                            // 10,000 ms with an event 5,000 ms into it yields 15,000 ms.
                            Pair(presentationTimeMs + periodStart, emsg)
                        }
                        .map { (presentationTimeMs, emsg) ->
                            // For live segments the presentation times are shifted by the manifest's
                            // availability start time
                            val correctedPresentationTimeMs = if (segment.isLiveSegment) {
                                // Continuing the example, an availability start of 1,000,000 ms
                                // gives 1,015,000 ms.
                                presentationTimeMs + manifest.availabilityStartTimeMs
                            } else {
                                presentationTimeMs
                            }

                            Metadata(
                                listOf(emsg.toApiEventMessage()),
                                TimeConverter.millisToSeconds(correctedPresentationTimeMs)
                            )
                        }
                }
            }

        // Publish new EMSG metadata (which is not already published)
        metadataList
            .filterNot(lastMetadata::contains)
            .forEach { metadata ->
                eventEmitter.emit(SourceEvent.MetadataParsed(metadata, "EMSG"))
            }

        // The set drops duplicate entries, and it becomes the baseline only after the emits above,
        // because that filter must compare against the previous pass.
        val metadataSet = metadataList.toSet()
        lastMetadata = metadataSet
        publishCues(metadataSet.toList())
    }

    private fun publishCues(metadataList: List<Metadata>) {
        // The schedule is rebuilt from scratch, so cues from an earlier manifest that no longer
        // appear are removed.
        schedule.clear()

        metadataList.forEach { metadata ->
            val durationMs = metadata.getEventMessages().firstOrNull()?.durationMs
            // Duration comes from the first event message only; a null duration becomes a
            // zero-length cue.
            schedule.add(
                metadata = MetadataHolder(metadata, type = "EMSG"),
                startTimeMs = TimeConverter.toMillis(metadata.startTime),
                durationMs = durationMs ?: 0L,
            )
        }
    }
}
