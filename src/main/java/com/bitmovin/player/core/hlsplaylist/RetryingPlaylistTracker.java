/*
 * HLS playlist tracker that applies the same retry rule as the chunk wrapper to playlist loads.
 * Errors accepted by DownloadErrorUtils.isRetryableError are retried with the error count reset,
 * both for loads the tracker handles itself and for each media playlist bundle. createBundles
 * fills playlistBundles with RetryingMediaPlaylistBundle objects instead of the default bundles.
 * The second data source factory feeds those bundles, while the first goes to the superclass.
 */
package com.bitmovin.player.core.hlsplaylist;

import android.net.Uri;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.upstream.CmcdConfiguration;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import com.bitmovin.player.core.deficiency.DownloadErrorUtils;
import com.google.common.base.Supplier;

import java.io.IOException;
import java.util.List;

public class RetryingPlaylistTracker extends DefaultHlsPlaylistTracker {
    /**
     * Used only for media playlist bundles; the superclass keeps the other factory.
     */
    private final HlsDataSourceFactory dataSourceFactory;

    /**
     * Inner class, so each bundle is tied to its enclosing tracker.
     */
    public class RetryingMediaPlaylistBundle extends DefaultHlsPlaylistTracker.MediaPlaylistBundle {
        @Override // androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker.MediaPlaylistBundle, androidx.media3.exoplayer.upstream.Loader.Callback
        public Loader.LoadErrorAction onLoadError(ParsingLoadable parsingLoadable, long j, long j2, IOException iOException, int i) {
            // Same rule as the tracker's own onLoadError, applied per media playlist.
            return DownloadErrorUtils.isRetryableError(iOException) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(parsingLoadable, j, j2, iOException, i);
        }

        public RetryingMediaPlaylistBundle(Uri uri, HlsDataSourceFactory hlsDataSourceFactory) {
            super(uri, hlsDataSourceFactory);
        }
    }

    @Override // androidx.media3.exoplayer.upstream.Loader.Callback
    public Loader.LoadErrorAction onLoadError(ParsingLoadable parsingLoadable, long j, long j2, IOException iOException, int i) {
        // Covers load errors the tracker receives directly; media playlist errors go through the
        // bundle override above.
        return DownloadErrorUtils.isRetryableError(iOException) ? Loader.RETRY_RESET_ERROR_COUNT : super.onLoadError(parsingLoadable, j, j2, iOException, i);
    }

    public RetryingPlaylistTracker(HlsDataSourceFactory hlsDataSourceFactory, HlsDataSourceFactory hlsDataSourceFactory2, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory hlsPlaylistParserFactory, CmcdConfiguration cmcdConfiguration, Supplier supplier) {
        super(hlsDataSourceFactory, loadErrorHandlingPolicy, hlsPlaylistParserFactory, cmcdConfiguration, supplier);
        // This factory is kept apart from the one given to super so that createBundles can use it.
        this.dataSourceFactory = hlsDataSourceFactory2;
    }

    @Override // androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker
    public void createBundles(List<Uri> list) {
        // The superclass version is not called, so every bundle comes from this loop. Without it,
        // media playlist loads would not get the retry rule.
        for (int i = 0; i < list.size(); i++) {
            Uri uri = list.get(i);
            RetryingMediaPlaylistBundle retryingMediaPlaylistBundle = new RetryingMediaPlaylistBundle(uri, this.dataSourceFactory);
            // A repeated URI replaces the bundle stored earlier under the same key.
            this.playlistBundles.put(uri, retryingMediaPlaylistBundle);
        }
    }
}
