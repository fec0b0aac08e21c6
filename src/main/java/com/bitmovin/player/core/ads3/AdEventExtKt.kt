/*
 * Passes block's event for session to setOptions, skipping when session is null.
 */
package com.bitmovin.player.core.ads3

import com.bitmovin.player.core.ad.InternalAd

infix fun AdsListenerRegistry.forwardAdEvent(block: (InternalAd) -> AdEvent) {
    val ad = session
    if (ad != null) {
        setOptions(block(ad))
    }
}
