package com.bitmovin.player.core.advertising

/**
 * Registry for scheduled ad breaks.
 */
internal class ScheduledAdQueue(private val adSchedule: AdQueue) : AdScheduleListener {

    /**
     * A set, so an item is registered once; contains returns false for a duplicate.
     */
    private val scheduledAdItems = mutableSetOf<AdItemController>()

    override fun update(position: Double?, maxEndTime: Double) {
        val replays = mutableListOf<AdItemController>()
        scheduledAdItems.forEach { scheduledAdItem ->
            val scheduleTime = scheduledAdItem.updateScheduleTime(position) ?: return@forEach
            // Replayed only when the item has reached a terminal status and its new schedule time
            // is at or past maxEndTime. A null time skips the item.
            if (scheduledAdItem.status.isTerminal && scheduleTime >= maxEndTime) {
                replays += scheduledAdItem
            }
        }

        // Collected first and removed afterwards, so the set is not changed while it is being
        // iterated.
        scheduledAdItems.removeAll(replays)
        replays.forEach {
            // Reset to NOT_LOADED so the queue loads the item again.
            it.setStatus(AdLoadState.NOT_LOADED)
            adSchedule.add(it)
        }
    }

    /**
     * Registers the item. Returns true only when it was newly added.
     */
    override fun contains(scheduledAdItem: AdItemController): Boolean {
        // ignore ads which cannot be re-loaded.
        if (scheduledAdItem.adItemFlow.value.discardAfterPlayback) {
            return false
        }
        if (scheduledAdItem.isBitmovinOrInterstitial()) {
            return scheduledAdItems.add(scheduledAdItem)
        }
        return false
    }

    override fun clear() {
        scheduledAdItems.clear()
    }
}
