package com.bitmovin.player.core.advertising

import android.view.ViewGroup
import com.bitmovin.player.api.advertising.AdConfig

/** A part of the ad system that follows the view group the ads are shown in. */
interface AdListObserver {
    fun onViewGroupChanged(viewGroup: ViewGroup?)
}

/** Hears of an ad item that failed to load or play: its controller, the error code and message, and its config. */
internal fun interface AdErrorCallback {
    fun emitAdError(item: AdItemController?, errorCode: Int, message: String?, config: AdConfig?)
}
