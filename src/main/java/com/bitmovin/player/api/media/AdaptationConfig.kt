/*
 * Holds the adaptive-bitrate settings as an immutable data class. @JvmOverloads lets Java callers
 * pass only the leading values and take the defaults for the rest.
 */
package com.bitmovin.player.api.media

/** Adaptive bitrate settings; [maxSelectableVideoBitrate] caps the video quality chosen (bits/s). */
data class AdaptationConfig @JvmOverloads constructor(
    val initialBandwidthEstimateOverride: Long? = null,
    val maxSelectableVideoBitrate: Int = DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE,
    val isRebufferingAllowed: Boolean = true,
    val preload: Boolean = DEFAULT_PRELOAD,
    val qualityStabilityBalance: Float = 0.5f,
) {
    companion object {
        /**
         * Int.MAX_VALUE sets no cap in practice, because every bitrate an Int can hold stays
         * selectable.
         */
        const val DEFAULT_MAX_SELECTABLE_VIDEO_BITRATE: Int = Int.MAX_VALUE
        const val DEFAULT_PRELOAD: Boolean = true
    }
}
