/*
 * Helpers for download progress: the per-download weight used by DownloadProgressTracker, plus
 * small factory functions for handler threads, handlers and the tracker itself.
 */
package com.bitmovin.player.core.download

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.exoplayer.offline.Download
import com.bitmovin.player.core.download2.BitmovinDownloadManager
import com.bitmovin.player.core.offline4.ParcelableStreamKey
import com.bitmovin.player.core.source.MimeType

// Weight of a download in the overall progress, based on its track type
internal fun Download.getPriority(): Int = when {
    // WebVTT requests weigh 1 regardless of their stream keys; otherwise only the first stream
    // key's media type is read.
    request.mimeType == MimeType.SubtitleFormatType.WebVtt.mimeType -> 1
    // Unknown track types and requests whose first key is not a ParcelableStreamKey yield null,
    // which the trailing elvis turns into the default weight 5.
    request.streamKeys.firstOrNull() is ParcelableStreamKey -> {
        when ((request.streamKeys.first() as ParcelableStreamKey).mediaType) {
            C.TRACK_TYPE_AUDIO -> 4
            C.TRACK_TYPE_VIDEO -> 10
            C.TRACK_TYPE_TEXT -> 1
            else -> null
        }
    }
    else -> null
} ?: 5

internal fun createHandlerThread(name: String): HandlerThread = HandlerThread(name)

internal fun createHandler(looper: Looper): Handler = Handler(looper)

internal fun createProgressTracker(
    downloadManager: BitmovinDownloadManager,
    updateIntervalMs: Long
): DownloadProgressTracker {
    return DownloadProgressTracker(
        downloadManager = downloadManager,
        updateIntervalMs = updateIntervalMs
    )
}
