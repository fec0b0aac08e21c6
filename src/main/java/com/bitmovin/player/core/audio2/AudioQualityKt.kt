/*
 * Holds the extensions AudioQualityFilter uses: one maps a media3 Format to an AudioQuality, and
 * the other emits a MediaFiltered warning describing a dropped format.
 */
package com.bitmovin.player.core.audio2

import androidx.media3.common.Format

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.license.QualitySelectionHelper

import java.util.UUID

/**
 * The label starts as whole kilobits from integer division, so a bitrate of 128000 gives
 * "128kbps". A format without an id gets a fresh random UUID, so repeated calls yield different
 * ids. A channel count of Format.NO_VALUE becomes null.
 */
internal fun Format.toAudioQuality(config: SourceConfig) =
    AudioQuality(
        id = id ?: UUID.randomUUID().toString(),
        label = "${bitrate / 1000}kbps",
        bitrate = bitrate,
        averageBitrate = averageBitrate,
        peakBitrate = peakBitrate,
        codec = codecs,
        channelCount = channelCount.takeIf { it != Format.NO_VALUE },
    ).let {
        // The preliminary quality is passed to resolveLabel, whose result replaces the kbps label.
        it.copy(label = QualitySelectionHelper.resolveLabel(config, it))
    }

internal fun SourceDeficiencyService.reportFilteredQuality(format: Format) {
    this.emitSourceWarning(
        SourceEvent.Warning(
            SourceWarningCode.MediaFiltered,
            "The audio quality with ID ${format.id}, language ${format.language}, " +
                "codecs ${format.codecs} and bitrate ${format.bitrate} was filtered out of the source",
        ),
    )
}
