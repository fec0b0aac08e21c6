/*
 * Maps a Media3 HLS interstitial onto the player's internal ad item. The asset choice, client
 * attributes, cue-based timing, repeat and skip flags, ad kind and playout policy each come from
 * different fields of the interstitial and are put together into one InternalAdItem. Time fields
 * equal to C.TIME_UNSET are mostly treated as absent and become null.
 */
package com.bitmovin.player.core.interstitial3

import androidx.media3.common.C
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Interstitial
import com.bitmovin.player.core.ad.AdKind
import com.bitmovin.player.core.ad.DurationPolicy
import com.bitmovin.player.core.ad.EstimatedDuration
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.LimitedDuration
import com.bitmovin.player.core.ad.PlaybackOffset
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.source.TimeConverter
import kotlin.time.Duration
import kotlin.time.Duration.Companion.microseconds

internal object InterstitialMapper {
    fun toCoreInterstitial(interstitial: Interstitial, startTime: Double): InternalAdItem {
        return buildInterstitial(interstitial, startTime)
    }

    private fun buildInterstitial(
        interstitial: Interstitial,
        startTime: Double
    ): InternalAdItem {
        val id = interstitial.id

        // The asset URI takes precedence over the asset list URI
        val assetAlternatives = InterstitialAssetFactory.toInterstitialAsset(interstitial)

        // Only the declared duration is used here, in seconds. Unlike the playout policy, it does
        // not fall back to the end date or the planned duration.
        val duration = interstitial.durationUs.toMicrosOrNull()?.let {
            TimeConverter.millisToSeconds(TimeConverter.microsToMillis(it))
        }
        val attributes = InterstitialAttributes.toAttributeMap(interstitial.clientDefinedAttributes)
        val sourceConfig2 = listOf(
            AdSourceConfig.InterstitialConfig(
                id = id,
                duration = duration,
                asset = assetAlternatives,
                attributes = attributes
            )
        )

        // Pre- and post-rolls get the markers "pre" and "post". Any other interstitial is timed by
        // startTime as text, so 42.5 becomes "42.5".
        val timings = resolveTiming(interstitial, startTime)
        val playoutPolicy = buildPlayoutPolicy(interstitial)

        val assetRepeats = !interstitial.cue.contains("ONCE")

        // Skipping is allowed only when the restrictions contain JUMP. The ad kind becomes
        // Restricted only when they contain SKIP.
        val seeksAllowed = interstitial.restrictions.contains("JUMP")

        val adKind = when {
            "SKIP" in interstitial.restrictions -> AdKind.Restricted
            else -> AdKind.AdBreak
        }

        // The same playout limit also drives the LimitedDuration policy. Here it is kept apart in
        // seconds, and is null when unset.
        val interstitialTimeoutSeconds = interstitial.playoutLimitUs.toMicrosOrNull()?.let {
            TimeConverter.millisToSeconds(TimeConverter.microsToMillis(it))
        }

        // The threshold for being ready to start is a fixed buffer length of 10.0, whatever the
        // interstitial says.
        val readyToStartPlayoutPolicy =
            PlaybackOffset.BufferReached(bufferLength = 10.0)

        return InternalAdItem(
            sourceConfig = sourceConfig2,
            timing = timings,
            playoutPolicy = playoutPolicy,
            readyToStartPlayoutPolicy = readyToStartPlayoutPolicy,
            repeat = assetRepeats,
            skipping = seeksAllowed,
            adKindOverride = adKind,
            simulatedPlayoutLimit = interstitialTimeoutSeconds,
        )
    }

    /**
     * A set resume offset wins and gives a fixed duration. Failing that, a set playout limit caps
     * the resolved duration. Otherwise the resolved duration, which may be null, is only an
     * estimate. For example, a resume offset of 5,000,000 µs gives FixedDuration(5 s) even when a
     * playout limit is also set.
     */
    private fun buildPlayoutPolicy(interstitial: Interstitial): DurationPolicy {
        val duration = resolveDuration(interstitial)
        return when {
            interstitial.resumeOffsetUs != C.TIME_UNSET -> {
                val skipOffset = interstitial.resumeOffsetUs.microseconds
                DurationPolicy.FixedDuration(skipOffset)
            }

            interstitial.playoutLimitUs != C.TIME_UNSET -> {
                val playoutLimit = interstitial.playoutLimitUs.microseconds
                LimitedDuration(duration = playoutLimit, original = duration)
            }

            else -> EstimatedDuration(duration)
        }
    }

    /**
     * Falls back in this order: declared duration, then end date minus start date, then planned
     * duration, else null.
     */
    private fun resolveDuration(interstitial: Interstitial): Duration? {
        val durationUs = when {
            interstitial.durationUs != C.TIME_UNSET -> {
                interstitial.durationUs
            }

            // For example, a start of 1,000,000 µs and an end of 31,000,000 µs give 30,000,000 µs.
            // An end before the start is clamped to 0.
            interstitial.endDateUnixUs != C.TIME_UNSET -> {
                (interstitial.endDateUnixUs - interstitial.startDateUnixUs).coerceAtLeast(0L)
            }

            // Include "PLANNED-DURATION" as last resort.
            interstitial.plannedDurationUs != C.TIME_UNSET -> {
                interstitial.plannedDurationUs
            }

            else -> null
        }
        return durationUs?.microseconds
    }

    /**
     * When the cue holds both PRE and POST, the pre-roll check wins.
     */
    private fun resolveTiming(interstitial: Interstitial, startTime: Double): String = when {
        InterstitialCues.isPreRoll(interstitial) -> "pre"
        InterstitialCues.isPostRoll(interstitial) -> "post"
        else -> startTime.toString()
    }

    /**
     * C.TIME_UNSET maps to null, and every other value, including 0 or a negative one, passes
     * through unchanged.
     */
    fun Long.toMicrosOrNull(): Long? = if (this == C.TIME_UNSET) null else this
}
