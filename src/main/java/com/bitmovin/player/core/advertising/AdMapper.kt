/*
 * Converts ad items between the public advertising API types and the player's internal ad types,
 * in both directions. Going out, internal items and source configs become public AdItem and
 * AdSource values. Coming in, public items are checked first, and incorrect-API-usage events are
 * emitted through the given DispatchListener instead of building an item. The two directions are
 * not exact mirrors: interstitial configs leave as Bitmovin sources, and incoming items always get
 * a fixed duration and an offset preload policy.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.core.ad.DurationPolicy
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.PlaybackOffset
import com.bitmovin.player.core.ad.AdSourceConfig as SourceConfig
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.dispatch.emitIncorrectApiUsage
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Preloading that waits for the buffer has no offset in the public item, so it is reported as 0.0,
 * and a missing playback value for the replaced content becomes 0.0 seconds.
 */
internal fun InternalAdItem.toAdItem() = AdItem(
    sources = *sources
        .map { it.toAdSource() }
        .toTypedArray(),
    position = position,
    replaceContentDuration = replaceContentDuration.run {
        getPlaybackValue()?.toDouble(DurationUnit.SECONDS) ?: 0.0
    },
    preloadOffset = when (val value = preloadPolicy) {
        is PlaybackOffset.Offset -> value.offset
        is PlaybackOffset.BufferReached -> 0.0
    },
)

/**
 * Progressive configs carry no timeouts, so only their URL is passed on, as the tag.
 */
internal fun SourceConfig.toAdSource(): AdSource {
    return when (val config = this) {
        is SourceConfig.BitmovinConfig -> AdSource(
            type = AdSourceType.Bitmovin,
            tag = config.tag,
            vastLoadTimeout = config.vastLoadTimeout,
            videoLoadTimeout = config.videoLoadTimeout,
        )

        is SourceConfig.ImaConfig -> AdSource(
            type = AdSourceType.Ima,
            tag = config.tag,
            vastLoadTimeout = config.vastLoadTimeout,
            videoLoadTimeout = config.videoLoadTimeout,
        )

        is SourceConfig.ProgressiveConfig -> AdSource(
            type = AdSourceType.Progressive,
            tag = config.url,
        )

        is SourceConfig.InterstitialConfig -> AdSource(
            type = AdSourceType.Bitmovin,
            tag = config.tag,
        )
    }
}

/**
 * Returns null after emitting one incorrect-API-usage event if the item has no sources, has any
 * source of type Unknown, or mixes source kinds.
 */
internal fun AdItem.toInternalAdBreak(
    eventEmitter: DispatchListener,
): InternalAdItem? {
    if (sources.isEmpty()) {
        eventEmitter.emitIncorrectApiUsage(
            message = "Cannot schedule Ads with no ad source",
        )
        return null
    }

    // Each source is mapped on its own; Unknown sources become null here and are rejected just
    // below.
    val adSources: List<SourceConfig?> = sources.map {
        it.toInternalAdSource(bitmovinAdTagLoading)
    }

    if (adSources.any { it == null }) {
        eventEmitter.emitIncorrectApiUsage(
            message = "Cannot schedule Ads of source type UNKNOWN",
        )
        return null
    }

    val nonNullAdSources: List<SourceConfig> = adSources.filterNotNull()

    // Compares runtime classes with the first source, so two IMA sources pass, but a Bitmovin
    // source followed by an IMA source is rejected.
    if (nonNullAdSources.any { it.javaClass != nonNullAdSources.first().javaClass }) {
        eventEmitter.emitIncorrectApiUsage(
            message = "Scheduling an ad with different source types is not supported.",
        )
        return null
    }

    // Seconds become a Duration, so a replaceContentDuration of 5.0 becomes a fixed item length of
    // 5 seconds.
    return InternalAdItem(
        sources = nonNullAdSources,
        position = position,
        replaceContentDuration = DurationPolicy.FixedDuration(
            itemLength = replaceContentDuration.toDuration(DurationUnit.SECONDS),
        ),
        preloadPolicy = PlaybackOffset.Offset(
            preloadOffset,
        ),
    )
}

private fun AdSource.toInternalAdSource(
    bitmovinAdTagLoading: Boolean,
): SourceConfig? {
    return when (type) {
        AdSourceType.Bitmovin -> SourceConfig.BitmovinConfig(
            tag = tag,
            vastLoadTimeout = vastLoadTimeout,
            videoLoadTimeout = videoLoadTimeout,
        )

        // The item-level bitmovinAdTagLoading flag is copied into every IMA source of that item.
        AdSourceType.Ima -> SourceConfig.DefaultImaConfig(
            tag = tag,
            vastLoadTimeout = vastLoadTimeout,
            videoLoadTimeout = videoLoadTimeout,
            loadWithBitmovin = bitmovinAdTagLoading,
        )

        AdSourceType.Progressive -> SourceConfig.ProgressiveConfig(
            url = tag,
        )

        AdSourceType.Unknown -> null
    }
}
