/*
 * Tracks which audio and video quality is being downloaded for one source by watching downstream
 * format changes. Each change is mapped to its period, and that period's qualities are looked up
 * in the playback session. The quality matching the loaded format's id is compared with the stored
 * one. Only a difference is dispatched to the store and emitted as a change event carrying the old
 * and new values.
 */
package com.bitmovin.player.core.tracks

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.dispatch.ObservableListener
import com.bitmovin.player.core.source2.PeriodUid
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceStateSource

internal class DownloadQualityListener(
    private val sourceId: String,
    private val sourceStore: SourceStateSource,
    private val eventEmitter: ObservableListener,
) : Disposable, MediaSourceEventListener {

    private var disposed = false

    /**
     * The new quality is null when the period id is missing, no groups are found, or no quality
     * has the format's id. A null result still counts as a change from a non-null old value.
     */
    private fun emitAudioQualityChange(periodUid: PeriodUid?, format: Format?) {
        val oldDownloadQuality = sourceStore.playbackSession.audioDownloadQuality.value
        val audioTrackGroup = periodUid?.let { TrackGroupLookup.findTrackGroups(sourceStore.playbackSession, it) }
        val newDownloadQuality = audioTrackGroup
            ?.firstOrNull { it.id == format?.id }

        if (oldDownloadQuality != newDownloadQuality) {
            // The store is updated before the event is emitted, so listeners reading the session
            // see the new value.
            sourceStore.dispatch(
                SourceAction.SetAudioDownloadQuality(
                    sourceId,
                    newDownloadQuality,
                ),
            )
            eventEmitter.emit(
                SourceEvent.AudioDownloadQualityChanged(
                    oldDownloadQuality,
                    newDownloadQuality,
                ),
            )
        }
    }

    /**
     * Same as the audio path, except that the lookup uses findTrackGroupsOrDefault.
     */
    private fun emitVideoQualityChange(periodUid: PeriodUid?, format: Format?) {
        val oldDownloadQuality = sourceStore.playbackSession.videoDownloadQuality.value
        val videoTrackGroup = periodUid?.let { TrackGroupLookup.findTrackGroupsOrDefault(sourceStore.playbackSession, it) }
        val newDownloadQuality = videoTrackGroup
            ?.firstOrNull { it.id == format?.id }

        if (oldDownloadQuality != newDownloadQuality) {
            sourceStore.dispatch(
                SourceAction.SetVideoDownloadQuality(
                    sourceId,
                    newDownloadQuality,
                ),
            )
            eventEmitter.emit(
                SourceEvent.VideoDownloadQualityChanged(
                    oldDownloadQuality,
                    newDownloadQuality,
                ),
            )
        }
    }

    /**
     * Only sets the flag; later callbacks return early.
     */
    override fun dispose() {
        disposed = true
    }

    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData,
    ) {
        if (disposed) {
            return
        }
        val id = mediaPeriodId?.periodUid?.let { PeriodUid.create(it) }
        // Other track types, such as text, are ignored.
        when (mediaLoadData.trackType) {
            C.TRACK_TYPE_AUDIO -> emitAudioQualityChange(id, mediaLoadData.trackFormat)
            C.TRACK_TYPE_VIDEO -> emitVideoQualityChange(id, mediaLoadData.trackFormat)
        }
    }
}
