package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.audio.quality.AudioQuality

/** An audio track of a source; [id] selects it through Source.setAudioTrack. */
data class AudioTrack @JvmOverloads constructor(
    val url: String? = null,
    val label: String? = null,
    val id: String,
    val isDefault: Boolean = false,
    val language: String? = null,
    val roles: List<MediaTrackRole> = emptyList(),
    val associatedLanguage: String? = null,
    val qualities: List<AudioQuality>? = null,
)
