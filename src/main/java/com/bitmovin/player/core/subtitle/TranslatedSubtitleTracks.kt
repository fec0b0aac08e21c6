/*
 * Holds subtitle tracks in two lists: side-loaded ones and ones from the manifest.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

internal data class TranslatedSubtitleTracks(
    val sideLoadedSubtitleTracks: List<SubtitleTrack>,
    val manifestSubtitleTracks: List<SubtitleTrack>,
)
