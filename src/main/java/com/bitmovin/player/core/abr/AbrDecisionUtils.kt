/*
 * Applies player and tweak configuration to adaptive track selection parameters, reports the
 * format ids and current exclusion of tracks, and builds a multi-line log of a single ABR
 * decision. Each public extension is a thin @JvmStatic wrapper over a private helper, so Java
 * callers see it as a static method. The log builder reuses the same private helpers for format
 * ids and exclusion checks. Configuration is applied as a chain of immutable copies, and a tweak
 * changes its fields only when its value is non-null.
 */
package com.bitmovin.player.core.abr

import androidx.media3.common.C
import androidx.media3.exoplayer.source.chunk.MediaChunk
import androidx.media3.exoplayer.upstream.BandwidthMeter
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.time.microsToMillis
import com.bitmovin.player.core.time.millisToSeconds
import com.bitmovin.player.core.time.secondsToMillis

internal object AbrDecisionUtils {

    /**
     * Returns the id of the format at the given index.
     */
    @JvmStatic
    fun BitmovinTrackSelection.getFormatId(index: Int): String? = formatIdOf(index)

    private fun BitmovinTrackSelection.formatIdOf(index: Int) = getFormat(index).id

    /**
     * Builds a human-readable log string explaining the current ABR decision state.
     */
    @JvmStatic
    fun BitmovinTrackSelection.getDecisionLog(
        bandwidthMeter: BandwidthMeter,
        trackIndex: Int,
        bufferedDurationUs: Long,
        availableDurationUs: Long,
        playbackPositionUs: Long,
        chunks: List<MediaChunk>,
    ): String = buildDecisionLog(
        trackSelection = this,
        bandwidthMeter = bandwidthMeter,
        trackIndex = trackIndex,
        bufferedDurationUs = bufferedDurationUs,
        availableDurationUs = availableDurationUs,
        playbackPositionUs = playbackPositionUs,
        chunks = chunks,
    )

    /**
     * Maps the quality stability balance, clamped to [0, 1], onto a weight between 0.5 and 1.0.
     *
     * - balance = 1.0 -> 1.0
     * - balance = 0.0 -> 0.5
     */
    private fun Float.toStabilityWeight(): Float = 0.5f + 0.5f * coerceIn(0.0f, 1.0f)

    /**
     * Applies adaptation settings from AdaptationConfig to the track selection parameters.
     */
    @JvmStatic
    fun AdaptiveTrackSelectionParameters.applyConfig(
        config: PlayerConfig,
    ): AdaptiveTrackSelectionParameters = with(this) { applyConfigTweaks(config) }

    /**
     * Checks if a track is currently excluded.
     */
    @JvmStatic
    fun BitmovinTrackSelection.isTrackExcluded(index: Int): Boolean = isTrackExcludedAtNow(index)

    /**
     * Exclusion is checked against the clock's elapsedRealtime at the moment of the call, so the
     * result can change between calls as exclusions expire.
     */
    private fun BitmovinTrackSelection.isTrackExcludedAtNow(index: Int) = isTrackExcluded(index, clock.elapsedRealtime())

    /**
     * Applies various tweaks from config settings to the track selection parameters.
     */
    private fun AdaptiveTrackSelectionParameters.applyConfigTweaks(
        config: PlayerConfig,
    ): AdaptiveTrackSelectionParameters {
        // The stability balance always sets this field, even without tweaks. For example, a
        // balance of 0.5 gives 0.5 + 0.5 * 0.5 = 0.75, and a balance of 3 is first clamped to 1,
        // giving 1.0.
        var updatedParams = this.copy(
            bufferedFractionToLiveEdgeForQualityIncrease = config.adaptationConfig.qualityStabilityBalance.toStabilityWeight(),
        )

        val tweaksConfig = config.tweaksConfig

        // The same threshold, given in seconds, sets both the minimum buffer needed before a
        // quality increase and the buffer kept after discarding chunks. The two values cannot be
        // configured apart here.
        tweaksConfig.minForwardBufferLevelForQualityIncrease?.let { threshold ->
            val thresholdMs = secondsToMillis(threshold)
            updatedParams = updatedParams.copy(
                minDurationForQualityIncreaseMs = thresholdMs,
                minDurationToRetainAfterDiscardMs = thresholdMs,
            )
        }

        // This copy starts from the result of the previous step, so fields set by earlier tweaks
        // are kept.
        tweaksConfig.maxForwardBufferLevelForQualityDecrease?.let { threshold ->
            updatedParams = updatedParams.copy(
                maxDurationForQualityDecreaseMs = secondsToMillis(threshold),
            )
        }

        return updatedParams
    }

    private fun buildDecisionLog(
        trackSelection: BitmovinTrackSelection,
        bandwidthMeter: BandwidthMeter,
        trackIndex: Int,
        bufferedDurationUs: Long,
        availableDurationUs: Long,
        playbackPositionUs: Long,
        chunks: List<MediaChunk>,
    ): String = buildString {
        // Any track type other than audio or video is labelled "other".
        val state = when (trackSelection.trackGroup.type) {
            C.TRACK_TYPE_AUDIO -> "audio"
            C.TRACK_TYPE_VIDEO -> "video"
            else -> "other"
        }
        val format = trackSelection.getFormat(trackIndex)
        val selectedFormat = trackSelection.getFormat(trackSelection.selectedIndex)

        append("ABR decision for $state, ")
        // When the candidate index equals the selected index, the log reports no switch. Otherwise
        // the direction word comes only from comparing the two formats' bitrates.
        if (trackIndex == trackSelection.selectedIndex) {
            append("staying at track with id \"${format.id}\"")
        } else {
            append("switching ${if (selectedFormat.bitrate > format.bitrate) "up" else "down"} from track with id \"${format.id}\" to id \"${selectedFormat.id}\"")
        }
        append('\n')

        append(" bufferedDuration: ${millisToSeconds(microsToMillis(bufferedDurationUs))}s")
        append('\n')

        // C.TIME_UNSET is printed as "none" rather than being converted as if it were a real
        // duration.
        append(" availableDuration: ${if (availableDurationUs == C.TIME_UNSET) "none" else "${millisToSeconds(
            microsToMillis(availableDurationUs)
        )}s"}")
        append('\n')

        append(" playbackPosition: ${millisToSeconds(microsToMillis(playbackPositionUs))}s")
        append('\n')

        append(" bandwidthEstimate: ${bandwidthMeter.bitrateEstimate} bits per second")
        append('\n')

        append(" ${chunks.size} chunks in queue")

        append("\n")

        // Walks every index of the selection, keeps the ones excluded at this moment, and lists
        // their format ids. An empty result prints "[]".
        val excludedTrackIds = (0 until trackSelection.length())
            .asSequence()
            .filter { trackSelection.isTrackExcludedAtNow(it) }
            .map { trackSelection.formatIdOf(it) }
            .toList()

        val excludedTracks = excludedTrackIds.joinToString(", ")
        append(" Excluded tracks: [$excludedTracks]")
    }
}
