package com.bitmovin.player.core.source2

import androidx.media3.common.Player
import androidx.media3.exoplayer.analytics.AnalyticsListener
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.drm2.getSourceId
import com.bitmovin.player.core.drm2.getWindowOrNull
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.SourceAction

/**
 * The AnalyticsSourceTracker fulfills the purpose of tracking the currently active period.
 * Using the AnalyticsListener we can track the current media period on every position discontinuity
 * and report it to the store together with the id of the source it belongs to.
 */
internal class AnalyticsSourceTracker(
    val store: PlaybackStateSource,
    private val sourceProvider: SourceList,
    private val exoPlayer: PlayerApi,
) : Disposable {
    private val analyticsListener = object : AnalyticsListener {
        override fun onPositionDiscontinuity(
            eventTime: AnalyticsListener.EventTime,
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // Nothing is dispatched when the new position has no period uid or its media item
            // index has no window in the current timeline.
            newPosition.periodUid?.let { periodUid ->
                eventTime.currentTimeline.getWindowOrNull(newPosition.mediaItemIndex)?.let { window ->
                    store.dispatch(SourceAction.SetActivePeriodId(window.mediaItem.getSourceId(), PeriodUid.create(periodUid)))
                }
            }
        }
    }

    /**
     * Listening begins on construction and ends only in dispose, so the tracker keeps dispatching
     * until disposed.
     */
    init {
        exoPlayer.addAnalyticsListener(analyticsListener)
    }

    override fun dispose() {
        exoPlayer.removeAnalyticsListener(analyticsListener)
    }
}
