/*
 * Holds the mutable state of one ad item and its ad break. The ad item and ad break sit in
 * StateFlows for observers, and the schedule time, load state and VMAP flag are plain fields.
 * loadState and isVmapActive notify their listener sets synchronously, and only when the value
 * really changes. Those sets are CopyOnWriteArraySets, so a listener can remove itself during
 * notification and the same listener is never added twice.
 */
package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ad.InternalAdBreak
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.util.equalsSafe
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class AdItemController (
    adItem: InternalAdItem,
    val adHandler: AdHandler,
    adBreak: InternalAdBreak,
) {
    private val adBreakState = MutableStateFlow(adBreak)
    val adBreakFlow : StateFlow<InternalAdBreak> = adBreakState.asStateFlow()


    private val adItemState = MutableStateFlow(adItem)
    val adItemFlow : StateFlow<InternalAdItem> = adItemState


    var adConfig: AdConfig? = null

    var scheduleTime: Double? = null
        private set

    var currentAdIndex: Int = 0
        private set

    var ad: Ad? = null

    var sourceConfig: SourceConfig? = null
    var isVmapActive: Boolean = false
        set(value) {
            if(field != value) {
                field = value
                vmapStatusListeners.forEach {
                    it.onCompleted(this, value)
                }
            }
        }

    var isPendingAdBreak = false

    var viewAttached: Boolean = false

    /**
     * Starts as the offset parsed for a null time, until a schedule time is first set.
     */
    private var resolvedScheduleTime = adItem.parseAdOffset(null)

    private val statusListeners = CopyOnWriteArraySet<AdStateListener>()
    private val vmapStatusListeners = CopyOnWriteArraySet<AdCompletionListener>()

    val adItemCount: Int
        get() = adItemFlow.value.sources.size

    var loadState: AdLoadState = AdLoadState.NOT_LOADED
        set(value) {
            if (field != value) {
                field = value
                statusListeners.forEach {
                    it.onStateChanged(this, value)
                }
            }
        }

    /**
     * Falls back to 0.0 when the offset cannot be resolved.
     */
    fun resolveScheduleTime(time: Double): Double {
        return updateScheduleTime(time) ?: 0.0
    }

    // Re-resolves the offset and updates the ad break only when the schedule time changed
    fun updateScheduleTime(time: Double?): Double? {
        // Repeating the current time skips re-parsing and returns the cached offset.
        if (!scheduleTime.equalsSafe(time)) {
            scheduleTime = time
            resolvedScheduleTime = adItemFlow.value.parseAdOffset(time)
            applyScheduleTime(time)
        }
        return resolvedScheduleTime
    }

    fun moveToNextAd(): Boolean {
        // Keeps the index within 0 until adItemCount - 1. With 3 sources, it moves 0 to 1 to 2,
        // and the next call returns false. With no sources it always returns false.
        if (currentAdIndex < adItemCount - 1) {
            currentAdIndex++
            return true
        } else {
            return false
        }
    }

    fun clearPendingAdBreak() {
        isPendingAdBreak = false
    }

    fun deactivateVmap() {
        isVmapActive = false
    }

    fun updateAdBreak(adBreak: InternalAdBreak) {
        // StateFlow drops values equal to the current one, so collectors see no emission in that
        // case.
        this.adBreakState.update { adBreak }
    }

    fun updateAdItem(newAdItem: InternalAdItem) {
        this.adItemState.update { newAdItem }
    }

    /**
     * True when the attached flag agrees with whether a view group is given.
     */
    fun isViewAttachmentConsistent(viewGroup: ViewGroup?): Boolean {
        return if (viewAttached) {
            viewGroup != null
        } else {
            viewGroup == null
        }
    }


    fun addStatusListener(statusListener: AdStateListener) {
        statusListeners += statusListener
    }

    fun removeStatusListener(statusListener: AdStateListener) {
        statusListeners -= statusListener
    }

    fun addVmapStatusListener(vmapStatusListener: AdCompletionListener) {
        vmapStatusListeners += vmapStatusListener
    }

    fun removeVmapStatusListener(vmapStatusListener: AdCompletionListener) {
        vmapStatusListeners -= vmapStatusListener
    }
}
