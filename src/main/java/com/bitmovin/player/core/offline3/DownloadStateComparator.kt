/*
 * Lets callers match two download states as the same download whatever other state they carry.
 */
package com.bitmovin.player.core.offline3

import com.bitmovin.player.offline.service.BitmovinDownloadState

/**
 * Compares downloads by their (offlineContent, trackIdentifier) tuple.
 */
internal object DownloadStateComparator {
    /**
     * JvmStatic lets Java callers use this as a static method, passing the receiver as the first
     * argument.
     */
    @JvmStatic
    fun BitmovinDownloadState.isSameDownload(other: BitmovinDownloadState): Boolean =
        offlineContent == other.offlineContent && trackIdentifier == other.trackIdentifier
}
