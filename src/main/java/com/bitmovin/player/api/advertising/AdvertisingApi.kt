package com.bitmovin.player.api.advertising

import android.view.ViewGroup

/** The player's ads: the scheduled [AdItem]s, scheduling and skipping one, and the view group ads are shown in. */
interface AdvertisingApi {
    val schedule: List<AdItem>

    fun schedule(adItem: AdItem)

    fun setViewGroup(viewContainer: ViewGroup?)

    fun skip()
}
