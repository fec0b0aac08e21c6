package com.bitmovin.player.core.offline3

import android.content.Context
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.scheduler.Scheduler
import com.bitmovin.player.core.download.OfflineDownloadRegistry

// Schedules downloads to be resumed outside the app once the requirements are met
// and updates the scheduling whenever the state of the requirements changes
class RequirementsScheduler(
    context: Context,
    private val scheduler: Scheduler?,
    scheduledRequirements: Requirements
) : RequirementsWatcher.Listener {
    private val context = context
    /**
     * Treated as the requirements currently scheduled, so the constructor argument must match what
     * the scheduler already holds.
     */
    private var requirements = scheduledRequirements
    init {
        // Schedules or cancels right away so the scheduler agrees with the registry from
        // construction on.
        updateScheduling()
    }

    // returns false when the requirements are not supported or scheduling failed
    fun updateScheduling(): Boolean {
        val requirementsStateChanged = OfflineDownloadRegistry.isWaitingForRequirements
        if (scheduler == null) {
            // without a scheduler this only succeeds when not waiting for requirements
            return !requirementsStateChanged
        }

        if (!requirementsStateChanged) {
            cancelScheduling()
            return true
        }

        val incomingRequirements: Requirements = OfflineDownloadRegistry.requirements
        val supportedRequirements = scheduler.getSupportedRequirements(incomingRequirements)
        if (supportedRequirements != incomingRequirements) {
            cancelScheduling()
            return false
        }

        // Already scheduled with the same requirements, so scheduling again is skipped.
        if (requirements == incomingRequirements) {
            return true
        }

        val success = scheduler.schedule(incomingRequirements, context.packageName, DownloadService.ACTION_RESTART)
        if (success) {
            requirements = incomingRequirements
        } else {
            cancelScheduling()
        }
        return success
    }

    private fun cancelScheduling() {
        // Requirements(0) marks that nothing is scheduled; cancel() is called only when something
        // was.
        val noRequirements = Requirements(0)
        if (requirements != noRequirements) {
            scheduler?.cancel()
            requirements = noRequirements
        }
    }

    override fun onRequirementsStateChanged(requirementsWatcher: RequirementsWatcher, stateMask: Int) {
        updateScheduling()
    }
}
