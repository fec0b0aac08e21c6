/*
 * Public advertising API of the player. Only the ad view group can be set: the call is refused
 * with an incorrect-API-usage event once the renderer is destroyed. Otherwise the group is passed
 * to the view group handler. Reading or adding to the schedule and skipping only report the call
 * through the deficiency reporter, and the schedule always reads as empty.
 */
package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdvertisingApi
import com.bitmovin.player.core.deficiency.DeficiencyReporter.reportUnsupported as reportDeficiency
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.emitIncorrectApiUsage
import com.bitmovin.player.core.state.PlayerStateSource

internal class AdvertisingApiImpl(
    private val eventEmitter: DispatchListener,
    private val viewGroupHandler: ObservableViewGroup?,
    private val store: PlayerStateSource,
) : AdvertisingApi {

    override fun setViewGroup(viewGroup: ViewGroup?) {
        if (store.renderer.isDestroyed.value) {
            eventEmitter.emitIncorrectApiUsage(
                message = "The player was destroyed and must not be used any more, therefore %s has no effect."
                    .format("setAdViewGroup"),
            )
            return
        }
        // With no view group handler the call has no effect, and a null view group is passed on as
        // it is.
        viewGroupHandler?.viewGroup = viewGroup
    }

    override val schedule: List<AdItem>
        get() {
            reportDeficiency(eventEmitter, "getSchedule")
            return emptyList()
        }

    override fun schedule(adItem: AdItem) {
        reportDeficiency(eventEmitter, "scheduleAd")
    }

    override fun skip() {
        reportDeficiency(eventEmitter, "skipAd")
    }
}
