package com.bitmovin.player.core.audio

import com.bitmovin.player.api.media.audio.quality.AudioQuality

/** The audio track mapper's name for a quality of a track. */
internal typealias StreamQuality = AudioQuality
