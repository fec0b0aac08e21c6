/*
 * Turns the integer data type of an HLS load into an HttpRequestType when the wrapped factory is
 * the project's own DataSourceFactory, and ignores the type otherwise.
 */
package com.bitmovin.player.core.hls2

import android.annotation.SuppressLint
import androidx.media3.common.C
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.hls.HlsDataSourceFactory
import com.bitmovin.player.api.network.HttpRequestType
import com.bitmovin.player.core.http.DataSourceFactory

internal class TypedHlsDataSourceFactory(
    private val dataSourceFactory: DataSource.Factory,
) : HlsDataSourceFactory {
    @SuppressLint("UnsafeOptInUsageError")
    override fun createDataSource(dataType: Int): DataSource {
        if (dataSourceFactory is DataSourceFactory) {
            // Unknown and generic media data types are mapped to Unknown
            val httpRequestType = when (dataType) {
                C.DATA_TYPE_UNKNOWN, C.DATA_TYPE_MEDIA -> HttpRequestType.Unknown
                C.DATA_TYPE_DRM -> HttpRequestType.KeyHlsAes
                // custom data types for video, audio and subtitle media
                C.DATA_TYPE_CUSTOM_BASE + 1 -> HttpRequestType.MediaVideo
                // Example: C.DATA_TYPE_CUSTOM_BASE + 2 becomes MediaAudio, while any other custom
                // offset, such as + 4, falls through to Unknown.
                C.DATA_TYPE_CUSTOM_BASE + 2 -> HttpRequestType.MediaAudio
                C.DATA_TYPE_CUSTOM_BASE + 3 -> HttpRequestType.MediaSubtitles
                else -> HttpRequestType.Unknown
            }
            return dataSourceFactory.createDataSource(httpRequestType)
        } else {
            // Factories of any other kind receive no request type at all.
            return dataSourceFactory.createDataSource()
        }
    }
}
