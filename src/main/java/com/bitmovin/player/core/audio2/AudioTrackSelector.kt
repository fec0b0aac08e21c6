/*
 * Specializes the shared quality selector for the audio track type, with the default audio quality
 * as its fallback. It supplies the audio-specific pieces: which MIME types count as audio, how a
 * Format becomes an AudioQuality, how a quality is relabelled, and the warning sent to a source
 * when a format is filtered. A pending quality is matched by bitrate against the current
 * qualities.
 */
package com.bitmovin.player.core.audio2

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.util.equalsSafe
import com.bitmovin.player.core.tracks.AbstractQualitySelector

internal class AudioTrackSelector(
    eventEmitter: DispatchListener,
    sourceProvider: SourceList,
    configService: PlayerConfigService,
    exoPlayer: PlayerApi,
    defaultTrackSelector: DefaultTrackSelector,
) : AbstractQualitySelector<AudioQuality>(
        C.TRACK_TYPE_AUDIO,
        AudioQualityDefaults.Default,
        eventEmitter,
        sourceProvider,
        configService,
        exoPlayer,
        defaultTrackSelector,
    ),
    AudioQualityService {
    private var pendingQuality: AudioQuality? = null

    init {
        // Attach is invoked during construction, right after the superclass is initialized.
        attach()
    }

    override fun onTrackFormatChanged(
        source: CoreSource?,
        format: Format,
    ) {
        // A null source or a source without a buffer controller means no warning is sent.
        source?.bufferController?.emitSourceWarning(
            SourceEvent.Warning(
                SourceWarningCode.MediaFiltered,
                "The audio quality with ID ${format.id}, " +
                    "language ${format.language}, " +
                    "codecs ${format.codecs} " +
                    "and bitrate ${format.bitrate} " +
                    "was filtered out of the playback session",
            ),
        )
    }

    override fun onQualityChanged(
        quality: AudioQuality?,
        newQuality: AudioQuality?,
    ) { // no-op
    }

    /**
     * Applies a pending quality to the restored group. AbstractQualitySelector restores no quality of its own and
     * calls no restore, and nothing sets a pending quality.
     */
    fun restoreQuality(group: TrackGroup) {
        applyPendingQuality()
    }

    /**
     * Null MIME types are rejected; "audio/mp4a-latm" passes, while "video/avc" does not.
     */
    override fun isSupportedMimeType(mimeType: String?): Boolean = mimeType?.startsWith("audio") == true

    /**
     * Same mapping as Format.toAudioQuality, except the label is not resolved against a source
     * config and randomId supplies a missing id.
     */
    override fun getQualityForFormat(format: Format): AudioQuality {
        val label = "${format.bitrate / 1000}kbps"
        val id = format.id ?: randomId()

        return AudioQuality(
            id = id,
            label = label,
            bitrate = format.bitrate,
            averageBitrate = format.averageBitrate,
            peakBitrate = format.peakBitrate,
            codec = format.codecs,
            channelCount = format.channelCount.takeIf { it != Format.NO_VALUE },
        )
    }

    /**
     * Copies every field and swaps only the label. The arguments are positional, so their order
     * must follow the AudioQuality constructor.
     */
    override fun createQualityForLabel(
        quality: AudioQuality,
        label: String?,
    ): AudioQuality =
        AudioQuality(
            quality.id,
            label,
            quality.bitrate,
            quality.averageBitrate,
            quality.peakBitrate,
            quality.codec,
            quality.channelCount,
        )

    private fun applyPendingQuality() {
        val pendingQuality = pendingQuality ?: return
        val bitrate = pendingQuality.bitrate
        // Clearing before selecting means a given pending value is applied only once.
        this.pendingQuality = null

        // The first current quality with an equal bitrate wins, so among same-bitrate qualities
        // the earliest listed is chosen. With no match, the "auto" id is selected.
        val id =
            qualities
                .firstOrNull { it.bitrate.equalsSafe(bitrate) }
                ?.id
                ?: "auto"

        selectQuality(id)
    }
}
