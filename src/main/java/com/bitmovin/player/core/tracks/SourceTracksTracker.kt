package com.bitmovin.player.core.tracks

import androidx.media3.common.Tracks
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getSourceIdForPeriod
import com.bitmovin.player.core.source2.CombinedPeriodId
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.state.SourceStateSource
import com.bitmovin.player.core.state.SourceAction

/**
 * Forwards track changes to the translator only for periods that belong to this source.
 */
internal class SourceTracksTracker(
    private val sourceId: String,
    private val store: SourceStateSource,
    private val mediaTrackTranslator: TracksListener,
    private val exoPlayer: PlayerApi,
) : Disposable {

    private val tracksListener = object : AnalyticsListener {
        override fun onTracksChanged(
            eventTime: AnalyticsListener.EventTime,
            tracks: Tracks,
        ) {
            // Events without a media period id and periods of other sources are ignored.
            eventTime.mediaPeriodId?.let { periodId ->
                if (sourceId == eventTime.timeline.getSourceIdForPeriod(periodId)) {
                    // Stock media3 has no media-source hook that reports a period's tracks before it plays (the
                    // patched media3's MediaSourceStateAggregator.setPeriod): a period without a known track key
                    // gets one from the playlist's period uid (a pair of the source's holder and its own period
                    // uid), and its first tracks make it the source's active period, as that aggregator did.
                    val trackKey = findTrackKeyForPeriod(store.playbackSession, periodId)
                        ?: (periodId.periodUid as? android.util.Pair<*, *>)?.let { CombinedPeriodId.create(it, it.second!!) }
                        ?: return
                    mediaTrackTranslator.onTracksChanged(trackKey, tracks)
                    if (store.playbackSession.activePeriodId.value == null) {
                        store.dispatch(SourceAction.SetActivePeriodId(sourceId, PeriodUid.create(periodId.periodUid)))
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
