/*
 * Sorts an interstitial by its cue markers: it is a pre-roll if the cue contains PRE and a
 * post-roll if it contains POST, and one cue can match both.
 */
package com.bitmovin.player.core.interstitial3

import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist.Interstitial

internal object InterstitialCues {
    fun isPreRoll(interstitial: Interstitial): Boolean {
        return "PRE" in interstitial.cue
    }

    fun isPostRoll(interstitial: Interstitial): Boolean {
        return "POST" in interstitial.cue
    }

    fun isPrePostRoll(interstitial: Interstitial): Boolean {
        return isPreRoll(interstitial) || isPostRoll(interstitial)
    }
}
