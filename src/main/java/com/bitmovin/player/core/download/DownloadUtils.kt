/*
 * Stateless helpers for the download controllers: they build request ids from a content path plus
 * a suffix, map media3 Download state codes to OfflineOptionEntryState, keep a Failed entry Failed
 * through re-queuing, and assemble a TrackSelectionOptions holding one video entry and an optional
 * thumbnail state.
 */
package com.bitmovin.player.core.download

import android.os.Handler
import android.os.HandlerThread
import androidx.media3.common.StreamKey
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.api.offline.options.VideoOfflineOptionEntry
import com.bitmovin.player.core.offline.getContentPath
import com.bitmovin.player.core.options.OfflineContentState
import com.bitmovin.player.core.options.OfflineTrackOptions
import com.bitmovin.player.core.options.TrackSelectionOptions
import com.bitmovin.player.core.options.VideoTrackOption
import com.bitmovin.player.offline.OfflineContent
import java.util.UUID

private typealias DownloadEntry = OfflineTrackOptions

internal object DownloadUtils {

    const val THUMBNAIL_TRACK_ID = "thumb"

    /**
     * Requires at least one video option with a VideoOfflineOptionEntry first; an empty list or
     * another entry type throws.
     */
    fun getVideoAction(offlineContentOptions: OfflineContentOptions): OfflineOptionEntryAction {
        return (offlineContentOptions.videoOptions[0] as VideoOfflineOptionEntry).action
    }

    fun toStreamKeyId(streamKey: StreamKey): String {
        return buildStreamKeyId(streamKey)
    }

    fun toDownloadKey(key: String, content: OfflineContent): String {
        return buildDownloadKey(key, content)
    }

    /**
     * A Failed entry stays Failed when the download is only re-queued: Failed with STATE_QUEUED
     * gives Failed, while Failed with STATE_DOWNLOADING gives Downloading.
     */
    fun nextState(oldState: OfflineOptionEntryState, downloadState: Int): OfflineOptionEntryState {
        return when {
            oldState == OfflineOptionEntryState.Failed && downloadState == Download.STATE_QUEUED -> oldState
            else -> downloadState.toOfflineState()
        }
    }

    /**
     * Queued and restarting both map to Suspended; stopped and any unknown code map to
     * NotDownloaded.
     */
    fun Int.toOfflineState(): OfflineOptionEntryState {
        return when (this) {
            Download.STATE_QUEUED -> OfflineOptionEntryState.Suspended
            Download.STATE_STOPPED -> OfflineOptionEntryState.NotDownloaded
            Download.STATE_DOWNLOADING -> OfflineOptionEntryState.Downloading
            Download.STATE_COMPLETED -> OfflineOptionEntryState.Downloaded
            Download.STATE_FAILED -> OfflineOptionEntryState.Failed
            Download.STATE_REMOVING -> OfflineOptionEntryState.Deleting
            Download.STATE_RESTARTING -> OfflineOptionEntryState.Suspended
            else -> OfflineOptionEntryState.NotDownloaded
        }
    }

    /**
     * Each call gives the video entry a new random UUID as its id, with fixed -1, null and
     * StreamKey(0, 0, 0) values elsewhere, while both following lists are empty.
     */
    fun createDownloadEntry(state: OfflineOptionEntryState, thumbnailState: OfflineContentState?): DownloadEntry {
        val videoEntry = VideoTrackOption(
            UUID.randomUUID().toString(),
            -1,
            null,
            null,
            null,
            -1,
            -1,
            -1.0f,
            StreamKey(0, 0, 0),
            state,
        )

        return TrackSelectionOptions(
            listOf(videoEntry),
            emptyList(),
            emptyList(),
            thumbnailState,
        )
    }

    /**
     * No separator is inserted, so the key is appended directly after the content path.
     */
    private fun buildDownloadKey(key: String, content: OfflineContent): String {
        return "${content.getContentPath()}$key"
    }

    /**
     * Colon-joined period, group and stream index: StreamKey(1, 2, 3) gives "1:2:3".
     */
    private fun buildStreamKeyId(streamKey: StreamKey): String {
        return "${streamKey.periodIndex}:${streamKey.groupIndex}:${streamKey.streamIndex}"
    }

    /**
     * The thread must already be started, otherwise it has no looper for the handler to bind to.
     */
    fun createHandler(handlerThread: HandlerThread): Handler {
        return Handler(handlerThread.looper)
    }
}
