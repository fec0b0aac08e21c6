package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.audio2.AudioQualityDefaults

/**
 * Resolves the quality provided in the [AudioSelection] to the corresponding [AudioQuality].
 * For example, if [AudioSelection.isQualityAutoSelected] is true, it returns
 * [AudioQualityDefaults.Default].
 *
 * @return [AudioQuality] but can be null.
 */
internal fun AudioSelection.resolveQuality(): AudioQuality? = if (isQualityAutoSelected) {
    // The auto flag takes priority: while it is set, any stored quality is ignored and the auto
    // entry is returned.
    AudioQualityDefaults.Default
} else {
    quality
}
