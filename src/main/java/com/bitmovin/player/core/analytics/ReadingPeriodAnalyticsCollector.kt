package com.bitmovin.player.core.analytics

import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.analytics.ReadingPeriodTracker
import androidx.media3.exoplayer.source.MediaSource

import com.bitmovin.player.core.timeline.getPeriodByUid

/**
 * Reading-period lookups go to the injected tracker, while the other analytics collection comes
 * from DefaultAnalyticsCollector with the system clock.
 */
internal class ReadingPeriodAnalyticsCollector(private val readingPeriodTracker: ReadingPeriodTracker) : DefaultAnalyticsCollector(Clock.DEFAULT), ReadingPeriodTracker {
    override fun getReadingPeriodIdForRenderer(rendererIndex: Int): MediaSource.MediaPeriodId? {
        return readingPeriodTracker.getReadingPeriodIdForRenderer(rendererIndex)
    }

    override fun updateReadingPeriodIdForRenderer(rendererIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?) {
        readingPeriodTracker.updateReadingPeriodIdForRenderer(rendererIndex, mediaPeriodId)
    }

    /**
     * Returns null when no timeline is known for the period, or when the period's uid is not in
     * that timeline.
     */
    fun getWindowIndex(mediaPeriodId: MediaSource.MediaPeriodId): Int? {
        val timeline = mediaPeriodQueueTracker.getMediaPeriodIdTimeline(mediaPeriodId)
        if (timeline == null) {
            return null
        }
        return timeline.getPeriodByUid(mediaPeriodId.periodUid)?.windowIndex
    }
}
