/*
 * Chooses the download controller for an offline content by its source type, and holds a shared
 * array of stream key and track provider objects. Dash, Hls and Smooth share TrackDownloadHandler
 * and differ only in the MIME type passed in. Progressive content goes to OfflineDownloadHandler,
 * which takes no MIME type.
 */
package com.bitmovin.player.core.offline4

import android.content.Context
import android.os.HandlerThread
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.deficiency.WarningCallback2
import com.bitmovin.player.core.download.DownloadController
import com.bitmovin.player.core.download.TrackDownloadHandler
import com.bitmovin.player.core.storage.Mp4TrackProvider
import com.bitmovin.player.core.storage.WebVttTrackProvider
import com.bitmovin.player.core.offline.OfflineDownloadHandler
import com.bitmovin.player.core.source.MimeType
import com.bitmovin.player.core.streamkey.DashStreamKey
import com.bitmovin.player.core.streamkey.HlsStreamKey
import com.bitmovin.player.core.streamkey.SmoothStreamKey
import com.bitmovin.player.offline.OfflineContent

/**
 * Holds the default Extractors used for media selection.
 */
internal object OfflineSourceFactory {
    /**
     * JvmField exposes the array to Java as a plain static field; being an array, its elements can
     * still be replaced.
     */
    @JvmField
    val defaultExtractors = arrayOf(
        DashStreamKey,
        HlsStreamKey,
        SmoothStreamKey,
        Mp4TrackProvider,
        WebVttTrackProvider,
    )

    /**
     * The when expression has no else branch, so it must cover every SourceType; a new type fails
     * to compile until a branch is added here.
     */
    @JvmStatic
    fun createSource(
        offlineContent: OfflineContent,
        userAgent: String,
        context: Context,
        trackStateHandlerThread: HandlerThread,
        warningCallback: WarningCallback2,
    ): DownloadController = when (offlineContent.sourceConfig.type) {
        SourceType.Dash -> TrackDownloadHandler(
            offlineContent,
            userAgent,
            context,
            trackStateHandlerThread,
            MimeType.Dash,
            warningCallback,
        )
        SourceType.Hls -> TrackDownloadHandler(
            offlineContent,
            userAgent,
            context,
            trackStateHandlerThread,
            MimeType.Hls,
            warningCallback,
        )
        SourceType.Smooth -> TrackDownloadHandler(
            offlineContent,
            userAgent,
            context,
            trackStateHandlerThread,
            MimeType.SmoothStreaming,
            warningCallback,
        )
        // Progressive sources get a different handler that takes no MIME type.
        SourceType.Progressive -> OfflineDownloadHandler(
            offlineContent,
            userAgent,
            context,
            trackStateHandlerThread,
            warningCallback,
        )
    }
}
