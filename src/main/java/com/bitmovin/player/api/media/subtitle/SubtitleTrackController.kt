package com.bitmovin.player.api.media.subtitle

/**
 * Takes the cues of a subtitle track whose cues are not read from the stream: each cue as it
 * enters and as it exits.
 */
interface SubtitleTrackController {
    fun cueEnter(cue: Cue)

    fun cueExit(cue: Cue)
}
