/*
 * Tells whether a subtitle track is forced but in a language other than the given audio language.
 */
package com.bitmovin.player.core.subtitle

import com.bitmovin.player.api.media.subtitle.SubtitleTrack

object SubtitleTrackUtils {
    fun isForcedForOtherLanguage(track: SubtitleTrack?, audioLanguage: String): Boolean {
        return isForcedMismatch(track, audioLanguage)
    }

    /**
     * A null track gives false. A forced "en" track checked against "de" gives true.
     */
    private fun isForcedMismatch(track: SubtitleTrack?, language: String): Boolean {
        return track != null && track.isForced && track.language != language
    }
}
