package com.bitmovin.player.core.analytics

import androidx.media3.common.Timeline
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaSource

import com.bitmovin.player.core.drm2.getPeriodByUid

/**
 * The player's analytics collection from DefaultAnalyticsCollector with the system clock. It keeps
 * the player's latest timeline, so a decoder report can be attributed to the window of its period.
 */
internal class ReadingPeriodAnalyticsCollector : DefaultAnalyticsCollector(Clock.DEFAULT) {
    private var playerTimeline: Timeline = Timeline.EMPTY

    init {
        addListener(object : AnalyticsListener {
            override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
                playerTimeline = eventTime.timeline
            }
        })
    }

    /**
     * Returns null when the period's uid is not in the player's latest timeline.
     */
    fun getWindowIndex(mediaPeriodId: MediaSource.MediaPeriodId): Int? {
        return playerTimeline.getPeriodByUid(mediaPeriodId.periodUid)?.windowIndex
    }
}
