/*
 * Keeps a public, ordered list of scheduled ad breaks in sync with the internal ad queue and
 * announces each change. One coroutine follows the queue and merges the latest ad break of every
 * queued item into a state flow. A second coroutine watches that state flow and emits an
 * AdScheduleChanged event with the previous and new lists. Both coroutines run in a main scope
 * created from the playback session scope.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.session.CoroutineScopeProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class AdScheduleController(
    playbackSessionCoroutineScope: CoroutineScopeProvider,
    adSchedule: AdQueue,
    private val playerEventEmitter: DispatchListener,
) {
    private val scope: CoroutineScope = playbackSessionCoroutineScope.createMainScope("public ad schedule scope")

    private val mutableSchedule = MutableStateFlow<List<AdBreak>>(emptyList())
    val scheduleState: StateFlow<List<AdBreak>> = mutableSchedule.asStateFlow()

    init {
        scope.launch {
            // collectLatest cancels the combine of the previous queue contents whenever the queue
            // changes, so only flows of items currently queued feed the list.
            adSchedule.schedule.collectLatest { adItems ->
                val currentAdBreakFlows = adItems.map { it.adBreakFlow }

                // Combining no flows would emit nothing, so an empty queue has to clear the list
                // explicitly.
                if (currentAdBreakFlows.isEmpty()) {
                    mutableSchedule.update { emptyList() }
                    return@collectLatest
                }

                // Breaks whose schedule time is infinite are left out of the public list.
                combine(currentAdBreakFlows) { adBreaks ->
                    adBreaks.filter { !it.scheduleTime.isInfinite() }
                }.collect { adBreaks ->
                    mutableSchedule.update { adBreaks }
                }
            }
        }
        scope.launch {
            var oldAdBreaks = emptyList<AdBreak>()
            // The first value is the initial empty list, which is not a change; oldAdBreaks then
            // holds the list sent in the last event.
            scheduleState.drop(1).collect { adBreaks ->
                playerEventEmitter.emit(PlayerEvent.AdScheduleChanged(oldAdBreaks, adBreaks))
                oldAdBreaks = adBreaks
            }
        }
    }
}
