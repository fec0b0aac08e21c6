package com.bitmovin.player.api.media.subtitle

import com.bitmovin.player.api.media.MediaTrackRole

/** A subtitle track of a source; [id] selects it through Source.setSubtitleTrack. */
data class SubtitleTrack @JvmOverloads constructor(
    val url: String? = null,
    val mimeType: String? = null,
    val label: String? = null,
    val id: String,
    val isDefault: Boolean = false,
    val language: String? = null,
    val isForced: Boolean = false,
    val roles: List<MediaTrackRole> = emptyList(),
    val controller: SubtitleTrackController? = null,
    val associatedLanguage: String? = null,
)
