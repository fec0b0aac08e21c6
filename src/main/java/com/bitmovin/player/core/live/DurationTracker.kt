/*
 * Reports duration changes of the current playback window by collecting the session's window
 * information on its own coroutine scope. Each window is reduced to a snapshot holding the offset
 * in seconds and a live flag, with -1.0 meaning no window. A DurationChanged event goes out only
 * when the snapshot changes to a non-live window from a known one. dispose cancels the scope,
 * which ends the collection.
 */
package com.bitmovin.player.core.live

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.source.TimeConverter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class DurationTracker(
    coroutineScope: PlayerCoroutineScope,
    sourceStore: SourceStateSource,
    private val eventEmitter: ObservableListener,
) : Disposable {
    /**
     * Owned by this tracker; cancelling it in dispose stops the collection launched in init.
     */
    private val scope: CoroutineScope = coroutineScope.createMainScope()
    /**
     * Starts as unknown, so the first real window is recorded without an event.
     */
    private var lastWindowDuration: DurationSnapshot = DurationSnapshot(-1.0, false)

    private class WindowInformationCollector(private val tracker: DurationTracker) : FlowCollector<TimeSegment?> {
        override suspend fun emit(value: TimeSegment?) {
            tracker.updateLastKnownDuration(value)
        }
    }

    init {
        // Every emitted value, null included, is passed to updateLastKnownDuration on this scope.
        scope.launch { sourceStore.playbackSession.windowInformation.asFlow().collect(WindowInformationCollector(this@DurationTracker)) }
    }

    private fun updateLastKnownDuration(window: TimeSegment?) {
        // The window offset converted to seconds serves as the duration, and a null window becomes
        // -1.0 and not live.
        val (duration, isLive) = DurationSnapshot(
            window?.let { TimeConverter.toSeconds(it.offset) } ?: -1.0,
            window?.isLiveSegment() ?: false,
        )
        // Data class equality means only a change in duration or live flag gets past this check.
        if (lastWindowDuration != DurationSnapshot(duration, isLive)) {
            val previousDuration = lastWindowDuration
            lastWindowDuration = DurationSnapshot(duration, isLive)

            // Leaving the unknown state is silent: going from -1.0 to 60.0 stores 60.0 but emits
            // nothing.
            if (previousDuration.duration == -1.0) {
                return
            }
            // Live windows update the snapshot without an event, and a previous live snapshot is
            // reported as infinity, e.g. infinity to 300.0.
            if (!isLive) {
                eventEmitter.emit(
                    SourceEvent.DurationChanged(
                        from = if (previousDuration.isLive) Double.POSITIVE_INFINITY else previousDuration.duration,
                        to = duration,
                    ),
                )
            }
        }
    }

    override fun dispose() {
        scope.cancel()
    }

    private data class DurationSnapshot(
        val duration: Double = -1.0,
        val isLive: Boolean = false,
    )
}
