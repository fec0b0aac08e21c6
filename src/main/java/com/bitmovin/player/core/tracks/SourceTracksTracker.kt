package com.bitmovin.player.core.tracks

import androidx.media3.common.Tracks
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getSourceIdForPeriod
import com.bitmovin.player.core.state.SessionStore

/**
 * Forwards track changes to the translator only for periods that belong to this source.
 */
internal class SourceTracksTracker(
    private val sourceId: String,
    private val store: SessionStore,
    private val mediaTrackTranslator: PeriodMediaTrackTranslator,
    private val exoPlayer: PlayerApi,
) : Disposable {

    private val tracksListener = object : AnalyticsListener {
        override fun onTracksChanged(
            eventTime: EventTime,
            tracks: Tracks,
        ) {
            // Events without a media period id, periods of other sources, and periods with no
            // known track key are ignored.
            eventTime.mediaPeriodId?.let { periodId ->
                if (sourceId == getSourceIdForPeriod(eventTime.timeline, periodId)) {
                    findTrackKeyForPeriod(store.playbackSession, periodId)?.let {
                        mediaTrackTranslator.onTracksChanged(it, tracks)
                    }
                }
            }
        }
    }

    init {
        exoPlayer.addAnalyticsListener(tracksListener)
    }

    /**
     * Detaches the listener. After this, no more track changes reach the translator.
     */
    override fun dispose() {
        exoPlayer.removeAnalyticsListener(tracksListener)
    }

}
