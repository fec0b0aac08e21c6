package com.bitmovin.player.api.media.audio

import com.bitmovin.player.api.media.MediaTrackRole

/** An audio track of a source; [id] selects it through Source.setAudioTrack. */
data class AudioTrack @JvmOverloads constructor(
    val url: String? = null,
    val label: String? = null,
    val id: String,
    val isDefault: Boolean = false,
    val language: String? = null,
    val roles: List<MediaTrackRole> = emptyList(),
)
