/*
 * Top-level helpers that build media3 DownloadHelper instances, either for a URI with an explicit
 * MIME type or for a prepared media item. The first relies on the factory's defaults. The second
 * adds a data source factory, the default track selector parameters and renderers made from the
 * context. The third hands its arguments straight to the DownloadHelper constructor.
 */
package com.bitmovin.player.core.download2

import android.content.Context
import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.RendererCapabilitiesList
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

fun createDownloadHelper(sourceUri: Uri, downloadType: String): DownloadHelper {
    return DownloadHelper.Factory()
        .create(
            MediaItem.Builder()
                .setUri(sourceUri)
                .setMimeType(downloadType)
                .build()
        )
}

@OptIn(UnstableApi::class)
fun createDownloadHelperWithContext(
    sourceUri: Uri,
    downloadType: String,
    context: Context,
    dataSourceFactory: DataSource.Factory
): DownloadHelper {
    return DownloadHelper.Factory()
        .setDataSourceFactory(dataSourceFactory)
        .setTrackSelectionParameters(DownloadHelper.DEFAULT_TRACK_SELECTOR_PARAMETERS)
        .setRenderersFactory(DefaultRenderersFactory(context))
        .create(
            MediaItem.Builder()
                .setUri(sourceUri)
                .setMimeType(downloadType)
                .build()
        )
}

@Suppress("MagicNumber")
@OptIn(UnstableApi::class)
fun createDownloadHelperFor(
    mediaItem: MediaItem,
    source: MediaSource?,
    trackSelectorParameters: DefaultTrackSelector.Parameters,
    rendererCapabilities: RendererCapabilitiesList
): DownloadHelper = DownloadHelper(mediaItem, source, trackSelectorParameters, rendererCapabilities)
