/*
 * Follows the qualities of the currently playing period and turns each change into source events.
 * Three state flows are combined: the current period, the qualities per period, and whether the
 * connection is connected or connecting. The collector keeps the last reported list and flag
 * between emissions, compares the new list against them, and emits removal, addition and change
 * events in that order.
 */
package com.bitmovin.player.core.videoquality

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.connection.isConnectedOrConnecting
import com.bitmovin.player.core.session.PlayerCoroutineScope
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.media.isFromPeriod
import com.bitmovin.player.core.state.Session
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class SourceQualityTracker(
    coroutineScope: PlayerCoroutineScope,
    store: Session,
    eventEmitter: ObservableListener,
) : Disposable {

    private val scope = coroutineScope.createMainScope()
    /**
     * Last list reported to listeners; it is kept empty while connected or connecting, so
     * connecting reports every quality as removed.
     */
    private var qualities: List<VideoQuality> = emptyList()
    /**
     * Connection flag from the previous emission; it decides whether the next comparison starts
     * from an empty list.
     */
    private var connectedOrConnecting = false

    init {
        scope.launch {
            // The map key is the first one whose isFromPeriod matches the current period; with no
            // match the lookup uses a null key, and a missing list becomes empty in the collector.
            combine(
                store.playbackSession.periodStateStore.getStateFlow(),
                store.playbackSession.availableQualitiesStateStore.getStateFlow(),
                store.timelineState.connectionStateStateStore.getStateFlow().map { it.isConnectedOrConnecting() },
            ) { currentPeriod, qualitiesByPeriod, connected ->
                qualitiesByPeriod[qualitiesByPeriod.keys.firstOrNull { it.isFromPeriod(currentPeriod) }] to connected
            }.collect { (newQualities, connected) ->
                // Process the qualities of the current active period and emit events if there are changes.
                // `connected` is `true` if we are connected or intend on connecting, `false` otherwise.
                val oldQualities = if (connectedOrConnecting) {
                    // After having been connected, every current quality is reported as newly added
                    emptyList()
                } else {
                    qualities
                }
                // Example: while not connected, old [A, B] and new [B, C] emit
                // VideoQualityRemoved(A), VideoQualityAdded(C), then VideoQualitiesChanged([A, B],
                // [B, C]).
                qualities = newQualities.takeUnless { connected } ?: emptyList()
                connectedOrConnecting = connected

                // List equality depends on order, so the same qualities in a new order pass this
                // check and emit only VideoQualitiesChanged.
                if (oldQualities == qualities) {
                    return@collect
                }

                (oldQualities - qualities).forEach { removedQuality ->
                    eventEmitter.emit(SourceEvent.VideoQualityRemoved(removedQuality))
                }

                (qualities - oldQualities).forEach { addedQuality ->
                    eventEmitter.emit(SourceEvent.VideoQualityAdded(addedQuality))
                }

                eventEmitter.emit(SourceEvent.VideoQualitiesChanged(oldQualities, qualities))
            }
        }

    }

    /**
     * Cancelling the scope stops the collector, so no events are emitted after disposal.
     */
    override fun dispose() {
        scope.cancel()
    }

}
