package com.bitmovin.player.core.ads2

/**
 * The main content around ad breaks, as [BitmovinAdPlayer] drives it: paused before the first ad
 * break of a run plays, told which ad breaks were played, and resumed once the run is over.
 */
internal interface BufferPolicy {
    fun pause()

    fun resume()

    fun onAdBreaksPlayed(playedAdBreaks: List<PlayedAdBreak>)
}
