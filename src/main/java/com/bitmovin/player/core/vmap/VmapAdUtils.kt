/*
 * Builds the pieces of a VMAP ad break from the break and the original ad source config. Source
 * configs are rebuilt to keep the original's load timeouts while swapping in either the break's
 * tag URL or its inline VAST response. Ad instances become IMA or default breaks, each with an id
 * and an offset in seconds. Opportunities are rendered both as numeric offsets and as position
 * strings.
 */
package com.bitmovin.player.core.vmap

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.InternalAdBreak
import com.bitmovin.player.core.advertising.AdHandlerType
import com.bitmovin.player.core.advertising.InlineAdSource.VastAdSource
import com.bitmovin.player.core.ima.DefaultImaAdBreak
import app.ads.models.VastResponse
import vmapmodel.AdOpportunity
import vmapmodel.VmapAdBreak
import vmapmodel.VmapAdTag
import java.util.UUID
import kotlin.time.DurationUnit.SECONDS

internal object VmapAdUtils {
    /**
     * Only IMA configs map to the IMA handler; every other config type, progressive and
     * interstitial included, maps to the Bitmovin handler.
     */
    fun getSourceType(sourceConfig: AdSourceConfig): AdHandlerType =
        when (sourceConfig) {
            is AdSourceConfig.ImaConfig -> AdHandlerType.Ima
            else -> AdHandlerType.Bitmovin
        }

    fun createAdInstance(vmapAdBreak: VmapAdBreak, duration: Double?, isIma: Boolean): InternalAdBreak {
        // Prefers the break's own id, then the ad's id, and falls back to a random UUID, so every
        // instance has an id.
        val id = vmapAdBreak.id ?: vmapAdBreak.ad?.id ?: UUID.randomUUID().toString()

        // IMA breaks also carry the position string and a VAST-type ad tag. Default breaks carry
        // only the id and offset, with an empty list and null for the remaining arguments.
        if (isIma) {
            val offsetSeconds = vmapAdBreak.opportunity.getOffsetSeconds(duration)
            val position = toOpportunityString(vmapAdBreak.opportunity)
            return DefaultImaAdBreak(
                id,
                offsetSeconds,
                position,
                AdTag(
                    type = AdTagType.Vast,
                    // Placeholder tag without a URL
                    url = "",
                ),
            )
        }

        val offsetSeconds = vmapAdBreak.opportunity.getOffsetSeconds(duration)
        return DefaultAdBreak(id, offsetSeconds, emptyList(), null)
    }

    /**
     * Builds a config that loads the break's ad tag URL with an empty VastAdSource; an IMA
     * original becomes a DefaultImaConfig. Progressive and interstitial originals make error()
     * throw IllegalStateException.
     */
    fun createAdSource(tag: VmapAdTag, sourceConfig: AdSourceConfig): AdSourceConfig =
        when (sourceConfig) {
            is AdSourceConfig.BitmovinConfig ->
                AdSourceConfig.BitmovinConfig(
                    tag = tag.tagUrl,
                    vastLoadTimeout = sourceConfig.vastLoadTimeout,
                    videoLoadTimeout = sourceConfig.videoLoadTimeout,
                    adSource = VastAdSource(),
                )
            is AdSourceConfig.ImaConfig ->
                AdSourceConfig.DefaultImaConfig(
                    tag = tag.tagUrl,
                    vastLoadTimeout = sourceConfig.vastLoadTimeout,
                    videoLoadTimeout = sourceConfig.videoLoadTimeout,
                    adSource = VastAdSource(),
                )
            is AdSourceConfig.ProgressiveConfig ->
                error("Progressive ad source found in VMAP ad handling")
            is AdSourceConfig.InterstitialConfig ->
                error("Interstitial ad source found in VMAP ad handling")
        }

    /**
     * Keeps the original config's tag but embeds the break's parsed VAST response in the
     * VastAdSource. The same type mapping and errors apply as in createAdSource.
     */
    fun applyAdTag(vastResponse: VastResponse, sourceConfig: AdSourceConfig): AdSourceConfig {
        return when (sourceConfig) {
            is AdSourceConfig.BitmovinConfig ->
                AdSourceConfig.BitmovinConfig(
                    tag = sourceConfig.tag,
                    vastLoadTimeout = sourceConfig.vastLoadTimeout,
                    videoLoadTimeout = sourceConfig.videoLoadTimeout,
                    adSource = VastAdSource(vastResponse),
                )
            is AdSourceConfig.ImaConfig ->
                AdSourceConfig.DefaultImaConfig(
                    tag = sourceConfig.tag,
                    vastLoadTimeout = sourceConfig.vastLoadTimeout,
                    videoLoadTimeout = sourceConfig.videoLoadTimeout,
                    adSource = VastAdSource(vastResponse),
                )
            is AdSourceConfig.ProgressiveConfig ->
                error("Progressive ad source found in VMAP ad handling")
            is AdSourceConfig.InterstitialConfig ->
                error("Interstitial ad source found in VMAP ad handling")
        }
    }

    /**
     * Without a known duration, post-roll and percentage breaks fall back to positive infinity, as
     * do unsupported opportunities. For example, a 0.25 percentage with a 120-second duration
     * gives 30.0.
     */
    private fun AdOpportunity.getOffsetSeconds(duration: Double?): Double {
        return when (this) {
            AdOpportunity.Pre -> 0.0
            AdOpportunity.Post -> duration ?: Double.POSITIVE_INFINITY
            is AdOpportunity.Time -> this.offset.toDouble(SECONDS)
            is AdOpportunity.Percentage -> duration?.times(this.percentage) ?: Double.POSITIVE_INFINITY
            is AdOpportunity.Unsupported -> Double.POSITIVE_INFINITY
        }
    }

    /**
     * Percentages are shown as whole percents truncated by toInt, so 0.25 gives "25%". A 90-second
     * time offset gives "90.0".
     */
    fun toOpportunityString(opportunity: AdOpportunity): String =
        when (opportunity) {
            AdOpportunity.Pre -> "pre"
            AdOpportunity.Post -> "post"
            is AdOpportunity.Time -> opportunity.offset.toDouble(SECONDS).toString()
            is AdOpportunity.Percentage -> "${(opportunity.percentage * 100).toInt()}%"
            is AdOpportunity.Unsupported ->
                throw UnsupportedOperationException(
                    "AdOpportunity scheduling is not supported",
                )
        }
}
