/*
 * Builds a BitmovinDownloadManager from the given context, index, downloader factory and the three
 * files that hold its persisted state and completed counters.
 */
package com.bitmovin.player.core.download2

import android.content.Context
import androidx.media3.exoplayer.offline.DownloaderFactory
import androidx.media3.exoplayer.offline.WritableDownloadIndex
import java.io.File

internal fun createDownloadManager(
    context: Context,
    downloadIndex: WritableDownloadIndex,
    downloaderFactory: DownloaderFactory,
    downloadStateFile: File,
    completedTaskCountFile: File,
    completedTaskWeightFile: File
): BitmovinDownloadManager {
    // Constructing it restores the persisted pause state and registers the manager as its own
    // listener.
    return BitmovinDownloadManager(
        context,
        downloadIndex,
        downloaderFactory,
        downloadStateFile,
        completedTaskCountFile,
        completedTaskWeightFile
    )
}
