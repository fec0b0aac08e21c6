/*
 * Refreshes the buffered video and audio ranges of one source in the source store. Each update
 * reads the active source and a ContentSection snapshot of the ExoPlayer timeline on the main
 * dispatcher. It then asks the position translator for the range edges on the playback thread and
 * dispatches both ranges back on the main dispatcher. The first update that sees multi-period
 * content also emits two warnings; the guarding flag is never reset, so they appear at most once
 * per instance.
 */
package com.bitmovin.player.core.buffer

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.dash.manifest.DashManifest
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.findWindow
import com.bitmovin.player.core.session.PlaybackThreadHolder
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceStateSource
import kotlinx.coroutines.withContext

internal class SourceBufferLevelManager(
    private val sourceId: String,
    private val store: SourceStateSource,
    private val coroutineScope: PlayerCoroutineScope,
    private val sourceBufferPositionTranslator: MacroPatternProvider,
    private val exoplayer: PlayerApi,
    private val sourceEventEmitter: ObservableListener,
    private val exoPlayerDispatcherProvider: PlaybackThreadHolder,
): SegmentPool {
    /**
     * Read and written only inside the main-dispatcher block of updateBufferLevels.
     */
    private var warningEmitted = false

    override suspend fun updateBufferLevels() {
        withContext(coroutineScope.dispatchers.main) {
            // Both values are taken on the main dispatcher before the thread switch, so all four
            // translator calls work on one snapshot.
            val activeSourceId = store.playbackState.activeSourceId.value
            val exoPlayerInfo = createExoPlayerInfo()

            val bufferLevels = fetchBufferLevels(activeSourceId, exoPlayerInfo)
            publishBufferLevels(bufferLevels)

            if (exoPlayerInfo.isMultiPeriod && !warningEmitted) {
                warningEmitted = true
                emitSeparateAudioVideoWarning()
                emitBackwardUnsupportedWarning()
            }
        }
    }

    private suspend fun fetchBufferLevels(
        activeSourceID: String,
        exoPlayerInfo: ContentSection,
    ): BufferLevels {
        // withContext suspends the caller until all four translator values are ready on the
        // playback thread.
        return withContext(exoPlayerDispatcherProvider.playbackThreadDispatcher) {
            // The video range uses the playback-end and forward-duration getters, and the audio
            // range uses the playback-start and backward-duration getters, each filling one
            // ForwardReadDuration in the order shown.
            BufferLevels(
                video = ForwardReadDuration(
                    sourceBufferPositionTranslator.getPlaybackEnd(activeSourceID, exoPlayerInfo),
                    sourceBufferPositionTranslator.getForwardDuration(activeSourceID, exoPlayerInfo)
                ),
                audio = ForwardReadDuration(
                    sourceBufferPositionTranslator.getPlaybackStart(activeSourceID, exoPlayerInfo),
                    sourceBufferPositionTranslator.getBackwardDuration(activeSourceID, exoPlayerInfo)
                )
            )
        }
    }

    private fun publishBufferLevels(bufferLevels: BufferLevels) {
        store.dispatch(SourceAction.SetBufferedVideoRange(sourceId, bufferLevels.video))
        store.dispatch(SourceAction.SetBufferedAudioRange(sourceId, bufferLevels.audio))
    }

    private fun createExoPlayerInfo(): ContentSection {
        val timeline = exoplayer.currentTimeline
        val window = timeline.findWindow(sourceId)
        val period = window?.let { timeline.getPeriod(it.firstPeriodIndex, Timeline.Period()) }

        // With no window for this source both sides are null and compare equal, so the content
        // counts as single-period.
        val isMultiPeriod = window?.firstPeriodIndex != window?.lastPeriodIndex
        // An unset window start becomes 0, so later offsets add nothing instead of the sentinel
        // value.
        val windowStart = window?.windowStartTimeMs.takeUnless { it == C.TIME_UNSET } ?: 0L
        val positionInWindow = period?.positionInWindowMs ?: 0L
        // The is-check smart-casts window, so isLive is read without another null check.
        val isDashLive = window?.manifest is DashManifest && window.isLive

        // Arguments are positional: the multi-period flag, the player's buffered position (which
        // the translator treats as milliseconds), the window start, the period position in the
        // window, and the DASH live flag.
        return ContentSection(
            isMultiPeriod,
            exoplayer.bufferedPosition,
            windowStart,
            positionInWindow,
            isDashLive
        )
    }

    private fun emitBackwardUnsupportedWarning() {
        val warning = SourceEvent.Warning(
            SourceWarningCode.General,
            "Reading backward buffer levels is currently not supported for multi-period streams."
        )
        sourceEventEmitter.emit(warning)
    }

    private fun emitSeparateAudioVideoWarning() {
        val warning = SourceEvent.Warning(
            SourceWarningCode.General,
            "Separate Audio & Video forward buffer levels currently aren't supported " +
                    "for multi-period streams. Falling back to joint Audio & Video buffer level."
        )

        sourceEventEmitter.emit(warning)
    }
}
