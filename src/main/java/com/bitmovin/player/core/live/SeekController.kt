/*
 * Turns playhead mode changes from the playback store into player seeks and emits matching start
 * and finish events. Collection of the playheadMode flow starts in init on a main scope and runs
 * until dispose cancels it. Each new mode first releases the time translator; a Seek then moves to
 * a window index and position, a TimeShift converts a target relative to the active source's
 * window into a position in the current window, and Playback ends the pending operation. Only
 * public seeks and time-shifts are stored in currentMode, so only they produce a Seek and Seeked
 * or a TimeShift and TimeShifted pair.
 */
package com.bitmovin.player.core.live

import androidx.media3.common.C
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.data.SeekPosition
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.findWindowIndex
import com.bitmovin.player.core.playback.toSeekParameters
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.playback2.AccessLevel
import com.bitmovin.player.core.playback2.PlaybackAction
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.TimeConverter
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Listens for playhead mode changes and executes the corresponding seek or time-shift. It also emits the corresponding
 * events when a seek or time-shift starts and when it finishes.
 */
internal class SeekController(
    coroutineScope: CoroutineScopeProvider,
    private val store: PlaybackStateSource,
    private val eventEmitter: DispatchListener,
    private val sourceProvider: SourceList,
    private val exoPlayer: PlayerApi,
    private val playbackTimeTranslator: Resettable,
) : Disposable {

    private val scope = coroutineScope.createMainScope()

    /**
     * The last public Seek or TimeShift, read by emitModeFinished to pick the finishing event and
     * reset to null once that event is sent.
     */
    private var currentMode: PlaybackAction? = null

    private fun createSeekEvent(seek: PlaybackAction.Seek): PlayerEvent.Seek {
        return PlayerEvent.Seek(
            from = SeekPosition(
                sourceProvider.getSourceById(seek.from.sourceId),
                seek.from.position
            ),
            to = SeekPosition(
                sourceProvider.getSourceById(seek.to.sourceId),
                seek.to.position
            )
        )
    }

    private fun applySeek(seek: PlaybackAction.Seek) {
        // Internal seeks still move the player but emit no Seek event and leave currentMode
        // untouched.
        if (seek.origin == AccessLevel.Public) {
            currentMode = seek
            eventEmitter.emit(createSeekEvent(seek))
        }
        // Throws IllegalStateException when the current timeline has no window for the target
        // source.
        val windowIndex = exoPlayer.currentTimeline.findWindowIndex(seek.to.sourceId)
            ?: error("No window index found for seek target ${seek.to}")
        // Double.MAX_VALUE means no specific position and maps to C.TIME_UNSET, which media3
        // treats as the window's default position; any other value is converted from seconds to
        // milliseconds.
        val positionMs = if (seek.to.position == Double.MAX_VALUE) C.TIME_UNSET else TimeConverter.secondsToMillis(seek.to.position)
        exoPlayer.seekTo(windowIndex, positionMs)
    }

    private fun createTimeShiftEvent(timeShift: PlaybackAction.TimeShift): PlayerEvent.TimeShift {
        return PlayerEvent.TimeShift(
            timeShift.from,
            timeShift.to,
        )
    }

    private fun applyTimeShift(timeShift: PlaybackAction.TimeShift) {
        if (timeShift.origin == AccessLevel.Public) {
            currentMode = timeShift
            eventEmitter.emit(createTimeShiftEvent(timeShift))
        }
        val activeSourceId = store.playbackState.activeSourceId.value
        val windowInfo = store.loadTrack(SourceState::class, activeSourceId).windowInformation.value
        // The stored window must be a LoadedSource; the cast fails for a VastResponseMapper
        // segment or when no window is stored.
        val position = PositionUtils.relativePosition(
            windowInfo as LoadedSource,
            timeShift.to,
            sourceProvider.source.config.type
        )
        val exoPosition = TimeConverter.secondsToMillis(position)
        // A null time-shift mode falls back to the player's default seek behaviour.
        val parameters = timeShift.mode?.toSeekParameters()
        if (parameters == null) {
            exoPlayer.seekTo(exoPosition)
        } else {
            exoPlayer.seekWithParameters(exoPosition, parameters)
        }
    }

    private fun processPlayheadModeChange(mode: PlaybackAction) {
        // Runs for every mode, Playback included, before the mode-specific handling.
        playbackTimeTranslator.release()
        when (mode) {
            is PlaybackAction.Seek -> applySeek(mode)
            is PlaybackAction.TimeShift -> applyTimeShift(mode)
            is PlaybackAction.Playback -> emitModeFinished()
        }
    }

    private fun emitModeFinished() {
        // Playback or null means no public operation is pending, so nothing is emitted;
        // currentMode is cleared in every case.
        when (currentMode) {
            is PlaybackAction.Playback -> Unit

            is PlaybackAction.Seek -> eventEmitter.emit(PlayerEvent.Seeked())

            is PlaybackAction.TimeShift -> eventEmitter.emit(PlayerEvent.TimeShifted())

            null -> Unit
        }
        currentMode = null
    }

    /**
     * launchIn starts collection on the main scope, and each mode is handled in emission order.
     */
    init {
        store
            .playbackState
            .playheadMode
            .stateFlow
            .onEach(::processPlayheadModeChange)
            .launchIn(scope)
    }

    override fun dispose() {
        // Cancelling stops mode collection; a seek already issued to the player is not undone.
        scope.cancel()
    }
}
