/*
 * Wraps an HlsDataSourceFactory so that generic media requests are created with a fixed
 * replacement type, which lets a per-track chunk source, as built in CustomHlsMediaPeriod, give
 * media loads a more specific type.
 */
package com.bitmovin.player.core.hls2

import android.annotation.SuppressLint
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.hls.HlsDataSourceFactory

internal class RemappingHlsDataSourceFactory(
    private val replacementType: Int,
    private val hlsDataSourceFactory: HlsDataSourceFactory,
) : HlsDataSourceFactory {
    @SuppressLint("UnsafeOptInUsageError")
    override fun createDataSource(dataType: Int): DataSource {
        return hlsDataSourceFactory.createDataSource(
            if (dataType == C.DATA_TYPE_MEDIA) {
                // only media requests are replaced with the replacement type
                replacementType
            } else {
                // Playlist, key and all other non-media types pass through untouched.
                dataType
            }
        )
    }
}
