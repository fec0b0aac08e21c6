/*
 * Carries an interstitial's id and its new playout limit, which is null when unset.
 */
package com.bitmovin.player.core.interstitial3

internal data class InterstitialUpdate(
    val id: String,
    val playoutLimit: Double?,
)
