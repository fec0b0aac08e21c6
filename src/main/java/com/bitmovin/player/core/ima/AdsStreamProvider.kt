package com.bitmovin.player.core.ima

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The IMA ad session of one ad item: the ad errors (primary) and the ad events (secondary) of its
 * ads manager.
 */
internal interface AdsStreamProvider {
    val primary: MutableSharedFlow<AdErrorEvent>
    val secondary: MutableSharedFlow<AdEvent>
}
