/*
 * Handles downloads of DASH, HLS and SmoothStreaming content whose tracks the caller selects one
 * by one. getOptions reads period 0 from the loaded DownloadHelper and builds video, audio and
 * text options. Each option is keyed by a ParcelableStreamKey and carries its state from the
 * lazily created OfflineOptionStateStore. Option entries marked Download or Delete are turned into
 * one download request or delete id per stream key. Download-manager callbacks (onDownloadUpdated,
 * onDownloadRemoved, onTrackStatesLoaded) write new states into the store and call notifyStarted
 * or notifyFinished. getOptions, and through it syncStreamStates, requires the handler to be
 * loaded.
 */
package com.bitmovin.player.core.download

import android.content.Context
import android.os.HandlerThread
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.common.TrackGroup
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.source.TrackGroupArray
import com.bitmovin.player.api.offline.options.OfflineContentOptions
import com.bitmovin.player.api.offline.options.OfflineOptionEntryAction
import com.bitmovin.player.api.offline.options.OfflineOptionEntryState
import com.bitmovin.player.core.options.AudioTrackOption
import com.bitmovin.player.core.options.InternalOfflineOptionEntry
import com.bitmovin.player.core.options.OfflineTrackOptions
import com.bitmovin.player.core.options.TextTrackOption
import com.bitmovin.player.core.options.TrackSelectionOptions
import com.bitmovin.player.core.options.VideoTrackOption
import com.bitmovin.player.core.options.optionEntries
import com.bitmovin.player.core.storage.TrackState
import com.bitmovin.player.core.source.MimeType
import com.bitmovin.player.core.deficiency.WarningCallback2
import com.bitmovin.player.core.download2.createDownloadHelperWithContext
import com.bitmovin.player.core.offline4.ParcelableStreamKey
import com.bitmovin.player.core.offline4.serializeContent
import com.bitmovin.player.offline.OfflineContent
import java.util.ArrayList

/**
 * Download handler for content types that have media tracks to select.
 */
internal class TrackDownloadHandler(
    offlineContent: OfflineContent,
    userAgent: String,
    context: Context,
    trackStateHandlerThread: HandlerThread,
    mimeType: MimeType,
    warningCallback: WarningCallback2
) : BaseDownloadController(
    offlineContent = offlineContent,
    userAgent = userAgent,
    context = context,
    trackStateHandlerThread = trackStateHandlerThread,
    downloadId = mimeType.value,
    warningCallback = warningCallback
) {
    private var store: OfflineOptionStateStore? = null
    /**
     * The store is created on first access and then reused; release empties it but keeps the same
     * instance.
     */
    val optionStore: OfflineOptionStateStore
        get() {
            var optionStateStore = store
            if (optionStateStore == null) {
                optionStateStore = OfflineOptionStateStore()
                store = optionStateStore
            }
            return optionStateStore
        }

    override fun initialize() {
    }

    /**
     * The base-class requests come first. Each Download entry is then appended as its own request
     * with a single stream key, an id from getStreamKeyId, and the serialized offline content as
     * data.
     */
    override fun getDownloadRequests(offlineContentOptions: OfflineContentOptions): MutableList<DownloadRequest> {
        val entries = getDownloadEntries(offlineContentOptions)
        val requests = super.getDownloadRequests(offlineContentOptions).toMutableList()
        val data = offlineContent.serializeContent()

        for (key in entries) {
            requests.add(
                DownloadRequest.Builder(getStreamKeyId(key), uri)
                    .setMimeType(downloadId)
                    .setStreamKeys(listOf(key))
                    .setData(data)
                    .build()
            )
        }
        return requests
    }

    override fun getOptions(): OfflineTrackOptions {
        if (!isLoaded) {
            throw IllegalStateException("DownloadHandler not prepared")
        }
        val thumbnailEntry = getThumbnailEntry()
        // Only the first period is offered as options.
        val periodIndex = 0
        // Collect text, audio and video track options
        val trackGroupArray = downloadHelper.getTrackGroups(periodIndex)
        // When the helper exposes no track groups, one entry keyed StreamKey(0, 0, 0) represents
        // the whole content.
        return if (trackGroupArray == TrackGroupArray.EMPTY) {
            createDownloadEntry(
                optionStore.getState(StreamKey(0, 0, 0)),
                thumbnailEntry
            )
        } else {
            val (videoTrackOptions, audioTrackOptions, textTrackOptions) = createTrackOptions(
                trackGroupArray,
                periodIndex
            )
            TrackSelectionOptions(
                videoTracks = videoTrackOptions,
                audioTracks = audioTrackOptions,
                textTracks = textTrackOptions,
                thumbnailTrack = thumbnailEntry
            )
        }
    }

    override fun createDownloadHelper(
        dataSourceFactory: DataSource.Factory,
        context: Context
    ): DownloadHelper = createDownloadHelperWithContext(
        uri = uri,
        downloadId = downloadId,
        context = context,
        dataSourceFactory = dataSourceFactory
    )

    /**
     * notifyStarted fires only when a tracked state changed and the download has not reached
     * STATE_COMPLETED.
     */
    override fun onDownloadUpdated(download: Download) {
        super.onDownloadUpdated(download)
        val downloadRequest = download.request
        val id = downloadRequest.id
        val mimeType = downloadRequest.mimeType
        val isTrackDownload = (mimeType == MimeType.Dash.value ||
            mimeType == MimeType.Hls.value ||
            mimeType == MimeType.SmoothStreaming.value
            )
        val isStateChanged = if (isTrackDownload) {
            syncStreamStates(download)
        } else if (mimeType == MimeType.SubtitleFormatType.WebVtt.value) {
            updateSingleTrackState(download)
        } else {
            false
        }
        val isCompleted = download.state == Download.STATE_COMPLETED
        if (isStateChanged && !isCompleted) {
            notifyStarted()
        }
    }

    /**
     * Holds the handler's monitor; collectFormats and createTrackKey lock the same monitor, which
     * is reentrant, so the whole build runs under one lock.
     */
    private fun createTrackOptions(
        trackGroups: TrackGroupArray,
        periodIndex: Int
    ): Triple<List<VideoTrackOption>, List<AudioTrackOption>, List<TextTrackOption>> = synchronized(this) {
        val videoTracks = ArrayList<VideoTrackOption>()
        val audioTracks = ArrayList<AudioTrackOption>()
        val textTracks = ArrayList<TextTrackOption>()

        // LinkedHashMap insertion order keeps the options in track-group and track order. Formats
        // that are not text, audio or video were already dropped there, so the when below needs no
        // else branch.
        val collectedFormats = collectFormats(periodIndex, trackGroups)

        collectedFormats.forEach { (key, format) ->
            val currentState = optionStore.getState(key)
            when (DownloadTrackUtils.getTrackType(format)) {
                C.TRACK_TYPE_AUDIO -> audioTracks.add(
                    AudioTrackOption(
                        format.id,
                        format.bitrate,
                        format.sampleMimeType,
                        format.codecs,
                        format.language,
                        format.channelCount,
                        format.sampleRate,
                        key,
                        currentState
                    )
                )
                C.TRACK_TYPE_VIDEO -> videoTracks.add(
                    VideoTrackOption(
                        format.id,
                        format.bitrate,
                        format.sampleMimeType,
                        format.codecs,
                        format.language,
                        format.width,
                        format.height,
                        format.frameRate,
                        key,
                        currentState
                    )
                )
                C.TRACK_TYPE_TEXT -> textTracks.add(
                    TextTrackOption(
                        format.id,
                        format.bitrate,
                        format.sampleMimeType,
                        format.codecs,
                        format.language,
                        key,
                        currentState
                    )
                )
            }
        }
        Triple(videoTracks, audioTracks, textTracks)
    }

    @Synchronized
    private fun collectFormats(
        periodIndex: Int,
        trackGroupArray: TrackGroupArray
    ): MutableMap<StreamKey, Format> {
        val collectedFormats = LinkedHashMap<StreamKey, Format>()
        for (groupIndex in 0 until trackGroupArray.length) {
            val trackGroup = trackGroupArray.get(groupIndex)
            for (trackIndex in 0 until trackGroup.length) {
                val format = trackGroup.getFormat(trackIndex)
                val trackType = DownloadTrackUtils.getTrackType(format)
                // Only collect formats of priority tracks and apply rules
                if (trackType in DownloadTrackUtils.getPriorityTrackTypes()) {
                    // Each call goes through DownloadTrackUtils.getStreamKey, which changes the
                    // helper's track selection for this period.
                    val key = createTrackKey(periodIndex, trackIndex, trackGroup, format)
                    if (key != null) {
                        // When two formats resolve to the same key, a video replaces an existing
                        // audio, and any format replaces an existing text. For example, existing
                        // audio plus new video keeps the video, while existing video plus new
                        // audio keeps the video.
                        collectedFormats[key]?.let { existingFormat ->
                            val existingType = DownloadTrackUtils.getTrackType(existingFormat)
                            if (existingType == C.TRACK_TYPE_TEXT ||
                                (existingType == C.TRACK_TYPE_AUDIO && trackType == C.TRACK_TYPE_VIDEO)
                            ) {
                                collectedFormats[key] = format
                            }
                        } ?: run {
                            collectedFormats[key] = format
                        }
                    }
                }
            }
        }
        return collectedFormats
    }

    @Synchronized
    private fun createTrackKey(
        periodIndex: Int,
        trackIndex: Int,
        trackGroup: TrackGroup,
        format: Format
    ): ParcelableStreamKey? {
        val streamKey = DownloadTrackUtils.getStreamKey(
            downloadHelper,
            periodIndex,
            trackGroup,
            trackIndex
        )

        // The period comes from the argument, the group and stream indices come from the helper's
        // key, and the track type is stored in the format field. When no key is found, null is
        // returned and collectFormats skips the track.
        return streamKey?.let {
            ParcelableStreamKey(
                periodIndex = periodIndex,
                groupIndex = it.groupIndex,
                streamIndex = it.streamIndex,
                format = DownloadTrackUtils.getTrackType(format)
            )
        }
    }

    /**
     * Mirrors getDownloadRequests: the base-class ids come first, then one id per Delete entry,
     * built the same way as the download request ids.
     */
    override fun getDeleteKeys(offlineContentOptions: OfflineContentOptions): MutableList<String> {
        val deleteList = getDeleteEntries(offlineContentOptions)
        val result = super.getDeleteKeys(offlineContentOptions).toMutableList()

        for (download in deleteList) {
            result.add(getStreamKeyId(download))
        }
        return result
    }

    private fun getDownloadEntries(options: OfflineContentOptions): List<StreamKey> {
        return DownloadTrackUtils.getEntriesByAction(
            options.optionEntries(),
            OfflineOptionEntryAction.Download
        )
    }

    private fun getDeleteEntries(options: OfflineContentOptions): List<StreamKey> {
        return DownloadTrackUtils.getEntriesByAction(
            options.optionEntries(),
            OfflineOptionEntryAction.Delete
        )
    }

    /**
     * Returns whether anything visible changed. An empty key list means the whole content was
     * removed, so the store is cleared and the handler state is reset, which always counts as a
     * change. Otherwise the result is true if any key was not already NotDownloaded. For example,
     * keys A (Downloaded) and B (NotDownloaded) give true.
     */
    private fun resetStreamStates(download: Download): Boolean {
        val keys = download.request.streamKeys

        return if (keys.isEmpty()) {
            optionStore.clear()
            state = OfflineOptionEntryState.NotDownloaded
            true
        } else {
            // This is computed before the loop below overwrites every state with NotDownloaded.
            val addStreamKeys = !keys.map {
                optionStore.getState(it)
            }.all {
                it == OfflineOptionEntryState.NotDownloaded
            }

            keys.forEach { key ->
                optionStore.setState(key, OfflineOptionEntryState.NotDownloaded)
            }
            addStreamKeys
        }
    }

    private fun syncStreamStates(download: Download): Boolean {
        val downloadRequest = download.request

        val keys: List<StreamKey> = downloadRequest.streamKeys.toMutableList().also {
            if (it.isEmpty()) {
                // Without stream keys in the request, all option entries are updated
                it.addAll(getOptions().optionEntries().map { entry -> (entry as InternalOfflineOptionEntry).streamKey })
            }
        }

        // setState runs for every key even after acc is true, so all keys are updated. The result
        // is true if at least one key's state differs from its nextState value.
        return keys.fold(false) { acc, streamKey ->
            val state = optionStore.getState(streamKey)
            val updatedState = nextState(state, download.state)
            val shouldUpdate = acc || state != updatedState
            optionStore.setState(streamKey, updatedState)
            shouldUpdate
        }
    }

    override fun onDownloadRemoved(download: Download) {
        val id = download.request.id

        super.onDownloadRemoved(download)
        val mimeKey = download.request.mimeType

        // && binds tighter than ||, so the block runs when a manifest download's reset changed
        // something, or when a WebVtt download's resetState returns true. Short-circuiting means
        // resetStreamStates is called only for the manifest MIME types.
        if ((mimeKey == MimeType.Dash.value
                || mimeKey == MimeType.Hls.value
                || mimeKey == MimeType.SmoothStreaming.value) && resetStreamStates(download)
            || (mimeKey == MimeType.SubtitleFormatType.WebVtt.value && resetState())) {
            // A still-active state machine means other downloads are running, so a removal reports
            // started rather than finished.
            if (getDownloadStateMachine().isActive()) {
                notifyStarted()
            } else {
                notifyFinished()
            }
        }
    }

    override fun release() {
        super.release()
        optionStore.clear()
    }

    /**
     * Ignored track states are skipped, and entries whose trackKey is not a StreamKey are dropped.
     * If two states share a key, associate keeps the last one.
     */
    override fun onTrackStatesLoaded(trackStates: Array<TrackState>) {
        val positions = trackStates.filter { !isIgnoredTrackState(it) }

        val updatedStreamStates = positions.associate {
            val downloadState = it.downloadState
            it.trackKey as? StreamKey to downloadState.toOfflineState()
        }.filterKeys {
            it != null
        }.mapKeys {
            it.key as StreamKey
        }

        updatedStreamStates.forEach { (streamKey, state) ->
            optionStore.setState(streamKey, state)
        }
    }
}
