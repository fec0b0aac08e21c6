package com.bitmovin.player.api.media.video.quality

import com.bitmovin.player.api.media.AdaptationData

/**
 * A `VideoAdaptationData` contains extra adaptation metadata for video.
 *
 * @property suggested the suggested quality
 */
data class VideoAdaptationData internal constructor (override val suggested: String): AdaptationData
