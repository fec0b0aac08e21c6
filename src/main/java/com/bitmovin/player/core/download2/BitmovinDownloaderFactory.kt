/*
 * Builds downloaders over a cache data source made from the upstream factory, the cache and the
 * offline content's resource identifier callback, running on the given executor. WebVTT requests
 * get a WebVttDownloader that writes to the content's thumbnail VTT file, and all other requests
 * use the default factory.
 */
package com.bitmovin.player.core.download2

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.Downloader
import com.bitmovin.player.core.factory3.CacheSourceUtils
import com.bitmovin.player.core.media.SourceFormat
import com.bitmovin.player.core.offline4.thumbVttFile
import com.bitmovin.player.core.vtt.WebVttDownloader
import com.bitmovin.player.offline.OfflineContent
import java.util.concurrent.Executor

internal class BitmovinDownloaderFactory(
    private val offlineContent: OfflineContent,
    cache: Cache,
    upstreamDataSourceFactory: DataSource.Factory,
    executor: Executor
) : DefaultDownloaderFactory(
    CacheSourceUtils.createCacheDataSourceFactory(
        upstreamDataSourceFactory,
        cache,
        offlineContent.resourceIdentifierCallback,
        false
    ),
    executor
) {
    override fun createDownloader(request: DownloadRequest): Downloader {
        // Matches the request's exact MIME string; a request with no MIME type falls to the
        // default branch.
        return if (request.mimeType == SourceFormat.MimeType.WebVtt.value) {
            WebVttDownloader(
                request.uri,
                offlineContent.thumbVttFile(),
                cacheDataSourceFactory
            )
        } else {
            super.createDownloader(request)
        }
    }
}
