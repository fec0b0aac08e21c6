/*
 * Builds the player's VideoQuality from a media3 Format, labelled through the source config. Also
 * reports a filtered-out format as a MediaFiltered source warning.
 */
package com.bitmovin.player.core.quality

import androidx.media3.common.Format
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.video.quality.VideoQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.license.QualitySelectionHelper
import java.util.UUID

internal fun Format.createVideoQuality(config: SourceConfig): VideoQuality {
    // With no format id, a random UUID is used, so each call yields a different id.
    val id = this.id ?: UUID.randomUUID().toString()

    // The default label uses integer division: 1920x1080 at 4,500,500 bps reads "1920x1080,
    // 4500kbps".
    return VideoQuality(
        id,
        "${width}x${height}, ${bitrate / 1_000}kbps",
        bitrate,
        averageBitrate,
        peakBitrate,
        codecs,
        frameRate,
        width,
        height,
    ).let {
        // The resolved label replaces the default through copy, keeping all other fields.
        val label = QualitySelectionHelper.resolveLabel(config, it)
        it.copy(label = label)
    }
}

/**
 * Null id or codecs appear as "null" in the message text.
 */
internal fun reportFilteredVideoQuality(drmStatusUpdater: SourceDeficiencyService, format: Format) {
    drmStatusUpdater.emitSourceWarning(
        SourceEvent.Warning(
            code = SourceWarningCode.MediaFiltered,
            message = buildString {
                append("The video quality with ID ")
                append(format.id)
                append(", codecs ")
                append(format.codecs)
                append(", width ")
                append(format.width)
                append(", height ")
                append(format.height)
                append(" and bitrate ")
                append(format.bitrate)
                append(" was filtered out of the playback session")
            }
        )
    )
}
