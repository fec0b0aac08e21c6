package com.bitmovin.player.core.ads3

import com.bitmovin.player.core.ad.Ad2

/**
 * block runs only while a session exists. With no session nothing is built and setOptions is not
 * called.
 */
infix fun AdsListenerRegistry.forwardAdEvent(block: (Ad2) -> AdEvent) {
    val ad = session
    if (ad != null) {
        setOptions(block(ad))
    }
}
