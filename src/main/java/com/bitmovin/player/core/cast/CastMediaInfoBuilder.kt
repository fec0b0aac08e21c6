/*
 * Turns one source's configuration into a Google Cast MediaInfo and checks whether a receiver's
 * content id belongs to that source. toMediaInfo asks the optional onConfigureMediaInfo callback
 * for a media type, then leaves the URL, metadata, JSON custom data and subtitle tracks to
 * CastMediaUtils and SubtitleTrackMapper. matchesContentId compares against the same getSourceUrl
 * value that toMediaInfo uses as the content id, so the two agree. The nested factory interface
 * lets callers create one builder per source.
 */
package com.bitmovin.player.core.cast

import com.bitmovin.player.api.casting.GoogleCastMediaInfoConfig
import com.bitmovin.player.api.casting.RemoteControlConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.source.getMimeType
import com.google.android.gms.cast.MediaInfo

internal class CastMediaInfoBuilder(
    private val sourceConfig: SourceConfig,
    private val remoteControlConfig: RemoteControlConfig,
) {
    fun toMediaInfo(): MediaInfo {
        // With no callback set, a default GoogleCastMediaInfoConfig is used; only its mediaType is
        // read below.
        val configuration = remoteControlConfig.onConfigureMediaInfo?.onConfigure(sourceConfig)
            ?: GoogleCastMediaInfoConfig()

        return MediaInfo.Builder(CastMediaUtils.getSourceUrl(sourceConfig))
            .apply {
                setContentUrl(sourceConfig.url)
                setStreamType(MediaInfo.STREAM_TYPE_NONE)
                setContentType(sourceConfig.getMimeType())
                setMetadata(
                    CastMediaUtils.createMetadata(
                        sourceConfig = sourceConfig,
                        mediaType = configuration.mediaType,
                    ),
                )
                // setCustomData is called only when toJsonObject returns an object, which happens
                // for any non-null custom data.
                CastMediaUtils.toJsonObject(
                    mediaInfoCustomData = CastMediaUtils.createCustomData(
                        sourceConfig = sourceConfig,
                        remoteControlConfig = remoteControlConfig,
                    ),
                )?.let { setCustomData(it) }
                setMediaTracks(SubtitleTrackMapper.toMediaTracks(sourceConfig.subtitleTracks))
            }
            .build()
    }

    /**
     * getSourceUrl always returns a non-null String, so a null contentId never matches.
     */
    fun matchesContentId(contentId: String?): Boolean = CastMediaUtils.getSourceUrl(sourceConfig) == contentId

    fun interface CastMediaInfoFactory {
        fun create(sourceConfig: SourceConfig, remoteControlConfig: RemoteControlConfig): CastMediaInfoBuilder
    }
}
