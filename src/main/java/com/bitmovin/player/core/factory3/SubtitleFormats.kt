/*
 * Conversions between the player's SubtitleTrack, a Media3 subtitle configuration and a Format,
 * plus a check that some text renderer can handle a format. The subtitle source provider chains
 * them in order: track to configuration, configuration to Format, then the renderer check.
 */
package com.bitmovin.player.core.factory3

import android.net.Uri

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.source.MediaUtils

/**
 * Copies only the fields shown here, so the Format carries no codecs, bitrate or timing data.
 */
@OptIn(UnstableApi::class)
internal fun MediaItem.SubtitleConfiguration.toFormat() = Format.Builder()
    .setSampleMimeType(mimeType)
    .setLanguage(language)
    .setSelectionFlags(selectionFlags)
    .setRoleFlags(roleFlags)
    .setLabel(label)
    .setId(id)
    .build()

internal fun SubtitleTrack.toSubtitleConfiguration(): MediaItem.SubtitleConfiguration? {
    // An explicit mime type wins, and the one derived from the URL is the fallback. With neither,
    // there is no configuration.
    val subtitleMimeType = mimeType ?: MediaUtils.getSubtitleMimeType(url) ?: return null

    return MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
        .setId(id)
        .setMimeType(subtitleMimeType)
        .setLanguage(language)
        .setLabel(label)
        .setSelectionFlags(if (isDefault) C.SELECTION_FLAG_DEFAULT else C.SELECTION_FLAG_AUTOSELECT)
        .setRoleFlags(if (isForced) 1048576 else C.ROLE_FLAG_SUBTITLE)
        .build()
}

@UnstableApi
internal fun PlayerApi.canRenderSubtitle(format: Format): Boolean {
    // Returns on the first text renderer that handles the format, so later renderers are not
    // asked. With no text renderer the result is false.
    for (i in 0 until rendererCount) {
        when (getRendererType(i)) {
            C.TRACK_TYPE_TEXT -> {
                val isFormatSupported = rendererCapabilities[i].supportsFormat(format)
                // Support levels below FORMAT_HANDLED, such as FORMAT_UNSUPPORTED_TYPE, do not
                // count as renderable.
                if (isFormatSupported >= C.FORMAT_HANDLED) {
                    return true
                }
            }

            else -> {
                // not applicable for subtitle type
            }
        }
    }
    return false
}
