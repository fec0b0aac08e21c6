/*
 * Selects, from the tracking events attached to an ad, the ones a given ad event should fire.
 * Every filter starts from collectEventsOfType, which keeps entries of one tracking-event class.
 * Some filters then sort by id, or drop entries whose progress offset or viewable state does not
 * fit the event.
 */
package com.bitmovin.player.core.tracking

import com.bitmovin.player.core.ads3.AdEvent
import com.bitmovin.player.core.ads3.AdOffset
import com.bitmovin.player.core.ads3.AdTrackingEvent
import kotlin.reflect.KClass

internal object AdEventFilters {

    fun filterEvents(event: AdEvent): List<AdTrackingEvent> = sortEventsByOffset(event)

    fun filterEventsByType(event: AdEvent, eventClass: KClass<out AdTrackingEvent>): List<AdTrackingEvent> =
        collectEventsOfType(event, eventClass)

    fun filterProgressEvents(event: AdEvent.ProgressAdEvent): List<AdTrackingEvent.Progress> =
        collectProgressEvents(event)

    fun filterVastEvents(event: AdEvent.ViewableImpressionAdEvent): List<AdTrackingEvent.ViewableImpression> =
        collectVastEvents(event)

    private fun sortEventsByOffset(event: AdEvent): List<AdTrackingEvent.Impression> {
        return collectEventsOfType(event, AdTrackingEvent.Impression::class)
            .sortedBy { it.id }
    }

    private fun collectProgressEvents(event: AdEvent.ProgressAdEvent): List<AdTrackingEvent.Progress> {
        return collectEventsOfType(event, AdTrackingEvent.Progress::class).filter { progressEvent ->
            val lastPlaybackTime: Double? = event.lastPlaybackTime
            val playbackTime: Double = event.playbackTime
            val duration: Double = event.duration
            val triggered: Boolean

            // Nothing fires unless playback moved forward since the last tick, for example not
            // after a backward seek or a repeated time. A null previous time counts as moving
            // forward.
            if (lastPlaybackTime == null || !(lastPlaybackTime >= playbackTime)) {
                val lastPositionPercentage = lastPlaybackTime?.div(duration)
                val positionPercentage = playbackTime.div(duration)
                val offset = progressEvent.offset

                triggered = when (offset) {
                    is AdOffset.AdOffsetFraction -> {
                        val percentage = offset.percentage
                        // An offset fires when it lies after the previous position and at or
                        // before the current one: with duration 30, last time 7 and current time
                        // 8, a 0.25 offset gives 0.233 < 0.25 <= 0.267 and fires.
                        val precedingPercentage = lastPositionPercentage?.let { it < percentage } ?: true

                        precedingPercentage && percentage <= positionPercentage
                    }
                    is AdOffset.AdOffsetTime -> {
                        val second = offset.second
                        // Same window in seconds: an offset of 8 fires when moving from 7 to 8 but
                        // not from 8 to 9. With no previous time, every offset up to the current
                        // time fires.
                        val precedingSecond = lastPlaybackTime?.let { lastPlaybackTime < second } ?: true

                        precedingSecond && second <= playbackTime
                    }
                }
            } else {
                triggered = false
            }

            triggered
        }
    }

    private fun collectVastEvents(
        event: AdEvent.ViewableImpressionAdEvent,
    ): List<AdTrackingEvent.ViewableImpression> {
        return collectEventsOfType(event, AdTrackingEvent.ViewableImpression::class)
            .sortedBy { it.id }
            .filter { it.viewable == event.viewable }
    }

    /**
     * Matches by Java class, so subclasses of eventClass are kept too, in the order of the ad's
     * trackingEvents list.
     */
    private fun <T : AdTrackingEvent> collectEventsOfType(event: AdEvent, eventClass: KClass<T>): List<T> =
        event.ad.trackingEvents.filterIsInstance(eventClass.java)
}
