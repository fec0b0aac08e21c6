package com.bitmovin.player.core.audio3

import com.bitmovin.player.api.media.audio.AudioTrack
import com.bitmovin.player.api.media.audio.quality.AudioQuality

/**
 * A data class to represent an audio track selection. This does not hold a key of an audio track,
 * but the content of a track itself.
 *
 *
 * Processing of this model should be done via the resolvers (like [resolveQuality])
 *
 * @param track the track itself. Not a track id
 * @param quality to specify the quality of the track
 * @param isQualityAutoSelected is understood as a flag to indicate that the quality is selected
 * automatically.
 */
internal data class AudioSelection(
    val track: AudioTrack,
    val quality: AudioQuality?,
    val isQualityAutoSelected: Boolean,
)
