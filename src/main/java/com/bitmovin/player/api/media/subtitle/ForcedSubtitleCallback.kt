package com.bitmovin.player.api.media.subtitle

/**
 * Decides whether a subtitle track of a source is forced (shown for its language without being chosen); its answer
 * replaces the forced flag the track has in its stream.
 */
fun interface ForcedSubtitleCallback {
    fun isForcedSubtitle(subtitleTrack: SubtitleTrack): Boolean
}
