/*
 * Keeps the stored window information for one source in step with the player's timeline. The
 * listener registers itself on construction and must be disposed to unregister. On each timeline
 * change it looks up the window for sourceId, skips placeholders, converts the window to a time
 * range and dispatches it to the source state store. The end time and window start of a previously
 * stored window are carried over onto the new range, and conversion failures become a general
 * source error event instead of a thrown exception.
 */
package com.bitmovin.player.core.live

import androidx.media3.common.Player
import androidx.media3.common.Timeline
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.findWindow
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceState

/**
 * Listens for Timeline updates from the player and updates the current live window information.
 */
internal class DvrWindowListener(
    private val sourceId: String,
    private val store: SourceStateSource,
    private val eventEmitter: ObservableListener,
    private val exoPlayer: PlayerApi,
) : Disposable, Player.Listener {

    init {
        exoPlayer.addListener(this)
    }

    override fun dispose() {
        exoPlayer.removeListener(this)
    }

    override fun onTimelineChanged(
        timeline: Timeline,
        reason: Int,
    ) {
        // Read before the conversion so the prior timing can be merged in below; it is null until
        // a window has been stored.
        val existingWindow = store.loadTrack(SourceState::class, sourceId).windowInformation.value
        val newWindow = try {
            timeline.findWindow(
                sourceId
            )?.takeIf {
                // Placeholder windows are dropped, and the elvis return after the chain also exits
                // without dispatching when no window matches sourceId.
                !it.isPlaceholder
            }?.let {
                WindowUtils.toTimeRange(it)
            } ?: return
        } catch (error: Exception) {
            eventEmitter.emit(
                SourceEvent.Error(
                    SourceErrorCode.General,
                    error.message ?: "Unable to process DVR window",
                ),
            )
            return
        }
        // For a live range withTiming also shifts the start, e.g. new start 1000, new windowStart
        // 4000 and existing endTime 5000 give a start of 2000.
        val updatedWindow = if (existingWindow != null) {
            newWindow.withTiming(
                endTime = existingWindow.endTime,
                windowStart = existingWindow.windowStart,
            )
        } else {
            newWindow
        }
        store.dispatch(
            SourceAction.SetWindowInformation(sourceId, updatedWindow))
    }
}
