package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.SeekedOverContext
import com.bitmovin.player.api.event.data.SeekPosition

/**
 * Takes action when a seek is performed on the player.
 *
 * @param adSchedule the schedule which may play seeked over ads.
 * @param adsReschedulingHandler may ask the player to reload skipped ads.
 * @param selectSeekedOverAdsToPlay select seeked over ads for replay.
 */
internal class AdSeekHandler(
    private val adSchedule: AdQueue,
    private val adsReschedulingHandler: AdScheduleListener,
    private val selectSeekedOverAdsToPlay: SeekedOverFilter,
) : SeekListener {

    override fun onSeek(
        seekTimeMilliseconds: Double?,
        from: SeekPosition,
        to: SeekPosition,
    ) {
        val fromTime = from.time
        val toTime = to.time
        // Only forward seeks within the same source are handled. An offset counts when from ≤
        // offset < to and is not 0.0. For a seek from 10 to 30, an ad at 10 counts and one at 30
        // does not.
        if (from.source == to.source && fromTime < toTime) {
            // check if we re-schedule an ad which was seeked over
            val seekedOverAds = adSchedule.schedule.value.mapNotNull { adController ->
                adController.adItemFlow.value.parseAdOffset(seekTimeMilliseconds)
                    ?.takeIf { it != 0.0 }
                    ?.takeIf { it in fromTime..<toTime }
                    ?.let { adController }
            }

            if (seekedOverAds.isEmpty()) {
                return
            }

            // Only ads that were both seeked over and chosen by the filter are acted on; the
            // intersect drops anything else the filter returns.
            val adsToPlay = selectSeekedOverAdsToPlay
                .filterSeekedOver(
                    seekedOverAds,
                    SeekedOverContext(from, to),
                )

            (seekedOverAds intersect adsToPlay).onEach { adItemController ->
                adItemController.setStatus(AdLoadState.DESTROYED)
                // Removed from the queue, then registered for rescheduling; the result of contains
                // is ignored here.
                adSchedule.removeAdBreak(adItemController)
                adsReschedulingHandler.contains(adItemController)
            }
        }
    }
}
