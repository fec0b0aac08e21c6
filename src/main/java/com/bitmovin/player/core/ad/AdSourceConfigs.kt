package com.bitmovin.player.core.ad

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.core.ads3.AdTrackingEvent
import com.bitmovin.player.core.advertising.InlineAdSource
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * One source of a scheduled ad item (one waterfall step): which system loads its tag and how.
 * Written for the ad scheduling code, which names it AdSourceConfig and (in InternalAdItem) AdSource.
 */
internal sealed interface AdSourceConfig {
    /** The ad tag (or media) URL of this source. */
    val tag: String

    /** A VAST/VMAP tag that the SDK's own ad player loads. */
    data class BitmovinConfig(
        override val tag: String,
        val vastLoadTimeout: Double = 8.0,
        val videoLoadTimeout: Double = 8.0,
        val adSource: InlineAdSource? = null,
    ) : AdSourceConfig

    /** A tag for the IMA SDK; [loadWithBitmovin] hands the tag to the SDK's own loader instead. */
    sealed interface ImaConfig : AdSourceConfig {
        val vastLoadTimeout: Double
        val videoLoadTimeout: Double
        val loadWithBitmovin: Boolean
    }

    data class DefaultImaConfig(
        override val tag: String,
        override val vastLoadTimeout: Double = 8.0,
        override val videoLoadTimeout: Double = 8.0,
        override val loadWithBitmovin: Boolean = false,
        val adSource: InlineAdSource? = null,
    ) : ImaConfig

    /** A progressive media file played as the ad. */
    data class ProgressiveConfig(val url: String) : AdSourceConfig {
        override val tag: String get() = url
    }

    /** An HLS interstitial (EXT-X-DATERANGE) of the content, known by its [id]. */
    data class InterstitialConfig(
        val id: String,
        val duration: Double? = null,
        override val tag: String = id,
    ) : AdSourceConfig
}

/** The name InternalAdItem gives its sources. */
internal typealias AdSource = AdSourceConfig

/** How much content time an ad item replaces. */
internal sealed interface DurationPolicy {
    /** The content time to replace, or null when it is not known before playback. */
    fun getPlaybackValue(): Duration?

    /** A fixed length of content, [itemLength]. */
    data class FixedDuration(val itemLength: Duration) : DurationPolicy {
        /** The length in seconds. */
        val durationValue: Double get() = itemLength.toDouble(DurationUnit.SECONDS)

        override fun getPlaybackValue(): Duration = itemLength
    }
}

/** An ad of the SDK's internal model, as the public [Ad], with the tracking URLs it reports to. */
interface InternalAd : Ad {
    val trackingPixel: List<String>

    /** The tracking events of a VAST ad, which the player reports as the ad plays. */
    val trackingEvents: List<AdTrackingEvent> get() = emptyList()
}

/** An ad break of the SDK's internal model, as the public [AdBreak]. */
internal interface InternalAdBreak : AdBreak
