package com.bitmovin.player.core.ads2

/** Works out the content time that the played ad breaks replace, or null for none. */
internal interface ReplaceContentDurationPolicy {
    fun computeReplaceContentDuration(playedAdBreaks: List<PlayedAdBreak>): ReplaceContentDurationResult?
}

/** Gives the next ad of an ad break's buffet, or null when there is none. */
internal typealias NextAdCallback = Sequencer
