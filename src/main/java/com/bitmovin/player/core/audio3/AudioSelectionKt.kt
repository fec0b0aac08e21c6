package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.core.quality.AudioQualityEntry

/**
 * Resolves the quality provided in the [AudioSelection] to the corresponding [AudioQuality].
 * For example, if [AudioSelection.isQualityAutoSelected] is true, it returns
 * [AudioQualityEntry.ID_AUTO].
 *
 * @return [AudioQuality] but can be null.
 */
internal fun AudioSelection.resolveQuality(): AudioQuality? = if (isQualityAutoSelected) {
    // The auto flag takes priority: while it is set, any stored quality is ignored and the auto
    // entry is returned.
    AudioQualityEntry.ID_AUTO
} else {
    quality
}
