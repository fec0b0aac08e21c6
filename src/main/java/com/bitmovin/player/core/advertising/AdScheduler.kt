/*
 * Keeps the ad schedule as a StateFlow list of AdItemController, ordered by one shared comparator
 * whose tolerance each seekTo resets before re-sorting. Every added item gets the shared status
 * listener, which drops the item once its load state becomes ERROR. The removal paths detach that
 * listener again. seekWithOffset destroys and drops each item for which isDue(from, to) holds. An
 * interstitial update copies its playout limit into the item whose first source is an interstitial
 * config with the same id.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.interstitial3.InterstitialUpdate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Maintains the ad schedule state. Ad breaks can be added to and removed from the schedule, and the schedule is
 * sorted again on [seekTo]. Interstitial updates are applied to the matching ad break in [onInterstitialUpdate].
 */
internal class AdScheduler(
    private val eventEmitter: DispatchListener,
) : AdQueue {

    /**
     * The same comparator orders both add and seekTo, so the tolerance set by the latest seekTo
     * also places later insertions. It starts at -1.0 until the first seek.
     */
    private val timeState = AdBreakComparator(-1.0)
    private val scheduleListener = AdStateListener { scheduledAdItem, adItemStatus ->
        if (adItemStatus == AdLoadState.ERROR) {
            // The ad break failed and is dropped from the schedule
            removeAdBreak(scheduledAdItem)
        }
    }
    /**
     * Only ever incremented, by add, and never lowered by removals or clear, so AdScheduled
     * carries a running total: the third add emits 3.
     */
    private var scheduledAdCount = 0

    private val scheduleState = MutableStateFlow(emptyList<AdItemController>())
    override fun getSchedule(): StateFlow<List<AdItemController>> = scheduleState.asStateFlow()

    override fun seekTo(timeMs: Double) {
        timeState.setTolerance(timeMs)
        scheduleState.update { ads ->
            ads.sortedWith(timeState)
        }
    }

    /**
     * Loops over the list captured before any removal. Each due item has the listener detached
     * before it is set to DESTROYED, so scheduleListener does not react to that change.
     */
    override fun seekWithOffset(from: Double, to: Double?) {
        getSchedule().value.forEach { scheduledItem ->
            if (scheduledItem.isDue(from, to)) {
                scheduledItem.removeStatusListener(scheduleListener)
                scheduledItem.setStatus(AdLoadState.DESTROYED)
                scheduleState.update { ads -> ads - scheduledItem }
            }
        }
    }

    override fun removeAdBreak(scheduledAdItem: AdItemController) {
        scheduledAdItem.removeStatusListener(scheduleListener)
        scheduleState.update { it - scheduledAdItem }
    }

    override fun add(scheduledAdItem: AdItemController) {
        scheduledAdItem.addStatusListener(scheduleListener)
        // Sorting on every insert keeps the list ordered by timeState without callers having to
        // sort.
        scheduleState.update { (it + scheduledAdItem).sortedWith(timeState) }
        eventEmitter.emit(PlayerEvent.AdScheduled(++scheduledAdCount))
    }

    override fun onInterstitialUpdate(interstitialUpdate: InterstitialUpdate) {
        // Only the first source is checked, so an item with no sources, or with a non-interstitial
        // first source, never matches.
        val scheduledAdItem = getSchedule().value.firstOrNull {
            val sourceConfig = it.adItemFlow.value.sources.firstOrNull() as? AdSourceConfig.InterstitialConfig
            sourceConfig?.id == interstitialUpdate.id
        }

        if (scheduledAdItem != null) {
            val adItem = scheduledAdItem.adItemFlow.value.copy(
                playoutLimit = interstitialUpdate.playoutLimit,
            )
            scheduledAdItem.updateAdItem(adItem)
        } else {
            interstitialUpdate.id
        }
    }

    override fun clear() {
        scheduleState.update {
            emptyList()
        }
        // Listeners stay attached to the dropped items; only the list is emptied before the Info
        // event is emitted.
        eventEmitter.emit(PlayerEvent.Info("Cleared ad schedule"))
    }
}
