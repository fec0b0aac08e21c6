/*
 * Turns a source config into a built MediaItem and maps each source type to its MIME type.
 */
package com.bitmovin.player.core.source

import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType

internal fun SourceConfig.toMediaItem(streamKeys: List<StreamKey>?, config: PlayerConfig): MediaItem {
    return toMediaItemBuilder(streamKeys, config).build()
}

internal fun SourceConfig.getMimeType(): String {
    // This when is an expression with no else, so it must cover every SourceType; a new type will
    // not compile until it is handled here. Progressive sources always map to MP4.
    return when (type) {
        SourceType.Dash -> MimeType.Dash.mimeType()
        SourceType.Hls -> MimeType.Hls.mimeType()
        SourceType.Smooth -> MimeType.SmoothStreaming.mimeType()
        SourceType.Progressive -> MimeType.Container.Mp4.mimeType()
    }
}
