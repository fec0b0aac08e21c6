/*
 * Runnable that applies one track update for a download: kind 0 removes the download's tracks for
 * the offline content through OfflineTrackSynchronizer, and any other kind adds them, using the
 * content, manager and download fixed at construction.
 */
package com.bitmovin.player.core.offline3;

import androidx.media3.exoplayer.offline.Download;

import com.bitmovin.player.offline.OfflineContent;

public final class DownloadTask implements Runnable {
    public final int kind;
    public final OfflineContent content;
    public final OfflineTrackSynchronizer manager;
    public final Download download;

    public DownloadTask(OfflineContent content, OfflineTrackSynchronizer manager, Download download, int kind) {
        this.kind = kind;
        this.content = content;
        this.manager = manager;
        this.download = download;
    }

    @Override
    public final void run() {
        // Every kind other than 0 adds, so kind 1 and, say, kind 7 behave alike.
        switch (kind) {
            case 0:
                OfflineTrackSynchronizer.removeDownloadTracks(content, manager, download);
                break;
            default:
                OfflineTrackSynchronizer.addDownloadTracks(content, manager, download);
                break;
        }
    }
}
