/*
 * Controls offline download of a single progressive MP4 alongside the WebVTT subtitle handling of
 * BaseDownloadController. The video's progress is kept in videoState, which getOptions reports
 * once the handler is loaded. A Download action adds one request under the stream key (0,0,0), and
 * a Delete action adds that same key for removal. Download-manager callbacks are split by mime
 * type: MP4 updates change videoState, while WebVTT updates go to applyState and resetState. Track
 * states loaded from storage can also set videoState.
 */
package com.bitmovin.player.core.offline

import android.content.Context
import android.os.HandlerThread
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.deficiency.WarningCallback2
import com.bitmovin.player.core.download.BaseDownloadController
import com.bitmovin.player.core.download.DownloadUtils
import com.bitmovin.player.core.downloadhelper.buildDownloadHelper
import com.bitmovin.player.core.offlinedata.serializeContent
import com.bitmovin.player.core.source.MimeType
import com.bitmovin.player.core.source.equalsSafe
import com.bitmovin.player.core.storage.TrackState
import com.bitmovin.player.offline.OfflineContent

/**
 * Handler for single media downloads.
 */
internal class OfflineDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    trackStateHandlerThread: HandlerThread,
    warningCallback: WarningCallback2,
) : BaseDownloadController(
    offlineContent,
    userAgent,
    context,
    trackStateHandlerThread,
    MimeType.Container.Mp4.mimeType,
    warningCallback,
) {

    /**
     * Reset by initialize, so a reinitialized handler reports NotDownloaded until callbacks or
     * loaded track states say otherwise.
     */
    private var videoState: OfflineOptionEntryState = OfflineOptionEntryState.NotDownloaded

    override fun initialize() {
        videoState = OfflineOptionEntryState.NotDownloaded
    }

    override fun getOptions(): OfflineContentOptions {
        // Throws IllegalStateException when called before the handler is loaded.
        check(isLoaded) { "DownloadHandler not prepared" }
        return DownloadUtils.createDownloadEntry(videoState, offlineContentState)
    }

    /**
     * The helper is built from the handler's own uri and downloadId.
     */
    override fun createDownloadHelper(dataSourceFactory: DataSource.Factory, context: Context): DownloadHelper {
        return buildDownloadHelper(uri, downloadId)
    }

    override fun getDownloadRequests(offlineContentOptions: OfflineContentOptions): List<DownloadRequest> {
        // Copied into a mutable list so the video request can be appended after the base class's
        // requests.
        val downloadRequests = ArrayList(super.getDownloadRequests(offlineContentOptions))
        val offlineContentData = offlineContent.serializeContent()
        val videoAction = DownloadUtils.getVideoAction(offlineContentOptions)

        if (videoAction == OfflineOptionEntryAction.Download) {
            // The fixed key (0,0,0) names the one MP4 file, and getDeleteKeys derives the same id,
            // so a later Delete removes exactly this download. The serialized offline content
            // travels with the request as its data.
            val request = DownloadRequest.Builder(getStreamKeyId(StreamKey(0, 0, 0)), uri)
                .setMimeType(MimeType.Container.Mp4.mimeType)
                .setData(offlineContentData)
                .build()
            downloadRequests.add(request)
        }

        return downloadRequests
    }

    override fun getDeleteKeys(offlineContentOptions: OfflineContentOptions): List<String> {
        val deleteKeys = ArrayList(super.getDeleteKeys(offlineContentOptions))
        val videoAction = DownloadUtils.getVideoAction(offlineContentOptions)

        if (videoAction == OfflineOptionEntryAction.Delete) {
            // Same id as the video request built in getDownloadRequests.
            deleteKeys.add(getStreamKeyId(StreamKey(0, 0, 0)))
        }

        return deleteKeys
    }

    override fun onDownloadUpdated(download: Download) {
        super.onDownloadUpdated(download)

        // Set only when the video state actually changes or when applyState reports a subtitle
        // change.
        var dispatchUpdate = false

        if (download.request.mimeType.equalsSafe(MimeType.Container.Mp4.mimeType)) {
            // nextState derives the new value from the current video state and the download
            // manager's state.
            val newState = DownloadUtils.nextState(videoState, download.state)
            dispatchUpdate = newState != videoState

            state = OfflineOptionEntryState.NotDownloaded
            videoState = newState
        } else if (download.request.mimeType.equalsSafe(MimeType.SubtitleFormatType.WebVtt.mimeType)) {
            dispatchUpdate = applyState(download)
        }

        // A change into the completed state does not call notifyStarted, while changes into other
        // states, such as downloading, do.
        if (dispatchUpdate && download.state != Download.STATE_COMPLETED) {
            notifyStarted()
        }
    }

    override fun onDownloadRemoved(download: Download) {
        super.onDownloadRemoved(download)
        // Removing the MP4 resets videoState to NotDownloaded, while removing a WebVTT download
        // resets the subtitle state through resetState.
        if (download.request.mimeType.equalsSafe(MimeType.Container.Mp4.mimeType)) {
            state = OfflineOptionEntryState.NotDownloaded
            videoState = state
        } else if (download.request.mimeType.equalsSafe(MimeType.SubtitleFormatType.WebVtt.mimeType)) {
            resetState()
        }
    }

    /**
     * Each entry that fails isAllowed overwrites videoState with its converted state, so when
     * several qualify the last one wins. If none qualify, videoState is left unchanged.
     */
    override fun onTrackStatesLoaded(trackStates: Array<TrackState>) {
        trackStates.forEach { entry ->
            if (!isAllowed(entry)) {
                this.videoState = DownloadUtils.toOfflineState(entry.state)
            }
        }
    }
}
