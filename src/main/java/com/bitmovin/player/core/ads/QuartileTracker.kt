package com.bitmovin.player.core.ads

import com.bitmovin.player.api.advertising.AdQuartile

/**
 * Which quartiles of the ad that [PlayerWrapper] plays have been reached: PlayerWrapper sets a
 * quartile's flag when the ad's time reaches it and clears it when the time falls back below it.
 */
internal class QuartileTracker {
    val quartiles: MutableMap<AdQuartile, Boolean> = AdQuartile.entries.associateWithTo(LinkedHashMap()) { false }
}
