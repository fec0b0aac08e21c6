package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.advertising.ima.ImaConfig
import com.bitmovin.player.api.advertising.ima.ImaUiElement
import kotlinx.serialization.Serializable

/** Where an ad tag comes from and which player plays it. */
@Serializable
enum class AdSourceType {
    Ima,
    Progressive,
    Bitmovin,
    Unknown,
}

/** One ad tag: its [type], the tag URL and optional load timeouts in seconds. */
data class AdSource @JvmOverloads constructor(
    val type: AdSourceType,
    val tag: String,
    val vastLoadTimeout: Double = 8.0,
    val videoLoadTimeout: Double = 8.0,
)

/**
 * One scheduled ad slot: "pre", "post", a time in seconds ("25"), "hh:mm:ss" or a percentage ("50%");
 * [sources] are tried in order until one delivers an ad.
 */
class AdItem(
    val position: String,
    vararg sources: AdSource,
    /** The content time (seconds) the ad replaces. */
    val replaceContentDuration: Double = 0.0,
    /** How long (seconds) before its position the ad is loaded. */
    val preloadOffset: Double = 0.0,
    /** Whether IMA tags are loaded by the SDK's own loader. */
    val bitmovinAdTagLoading: Boolean = false,
) {
    val sources: Array<AdSource> = arrayOf(*sources)

    constructor(position: String, source: AdSource) : this(position, *arrayOf(source))
}

/** One ad. */
interface Ad {
    val id: String?
    val isLinear: Boolean
    val width: Int
    val height: Int
    val mediaFileUrl: String?
    val clickThroughUrl: String?

    /** What is known of the ad's media (type and bitrates), when anything is. */
    val data: AdData? get() = null

    /** Tells the player that the app opened the ad's click-through URL. */
    fun clickThroughUrlOpened() {}
}

/** A group of ads played at one [scheduleTime] (seconds). */
/** What a scheduled ad or ad break is configured with. */
interface AdConfig {
    val replaceContentDuration: Double?
}

/** How far a linear ad has played. */
enum class AdQuartile(val percentage: Double) {
    FirstQuartile(0.25),
    MidPoint(0.5),
    ThirdQuartile(0.75),
}

interface AdBreak : AdConfig {
    val id: String
    val scheduleTime: Double
    val ads: List<Ad>
    override val replaceContentDuration: Double?
}

/** Lets the app skip an ad break just before it would play. */
fun interface ShouldPlayAdBreakCallback {
    fun shouldPlayAdBreak(adBreak: AdBreak): Boolean
}

/** The ads the player schedules for each source, and the app's say on what is loaded and played. */
data class AdvertisingConfig @JvmOverloads constructor(
    val schedule: List<AdItem> = emptyList(),
    val shouldLoadAdItem: ShouldLoadAdItemCallback? = null,
    val shouldPlayAdBreak: ShouldPlayAdBreakCallback? = null,
    /** The IMA UI elements to show; [ima]'s own list wins when it is set. */
    val imaUiElements: List<ImaUiElement>? = null,
    /** Called with the IMA SDK settings before IMA starts; [ima]'s own callback wins when it is set. */
    val beforeInitialization: BeforeInitializationCallback? = null,
    /** Called with the IMA ads manager; [ima]'s own callback wins when it is set. */
    val adsManagerAvailableCallback: AdsManagerAvailableCallback? = null,
    /** The IMA settings. */
    val ima: ImaConfig = ImaConfig(),
    /** The settings of the player's own (VAST) ad player. */
    val bitmovin: VastAdConfig = VastAdConfig(),
) {
    constructor(vararg schedule: AdItem) : this(schedule.toList())
}
