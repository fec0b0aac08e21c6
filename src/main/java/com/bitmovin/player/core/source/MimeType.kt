package com.bitmovin.player.core.source

import androidx.media3.common.MimeTypes

/**
 * The MIME types of the stream and file formats a source or an ad names: [value] is the type's string, as
 * [mimeType] gives it.
 */
internal sealed class MimeType(val value: String) {
    fun mimeType(): String = value

    object Dash : MimeType(MimeTypes.APPLICATION_MPD)
    object Hls : MimeType(MimeTypes.APPLICATION_M3U8)
    object SmoothStreaming : MimeType(MimeTypes.APPLICATION_SS)

    sealed class Container(value: String) : MimeType(value) {
        object Mp4 : Container(MimeTypes.VIDEO_MP4)
    }

    sealed class Video(value: String) : MimeType(value) {
        object Mp4 : Video(MimeTypes.VIDEO_MP4)
        object H263 : Video(MimeTypes.VIDEO_H263)
        object WebM : Video(MimeTypes.VIDEO_WEBM)
    }

    sealed class Audio(value: String) : MimeType(value) {
        object Mp4 : Audio(MimeTypes.AUDIO_MP4)
        object Mpeg : Audio(MimeTypes.AUDIO_MPEG)
    }
}
