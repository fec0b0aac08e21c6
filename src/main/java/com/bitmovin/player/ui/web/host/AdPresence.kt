package com.bitmovin.player.ui.web.host

import com.bitmovin.player.api.advertising.Ad

/** Whether the web UI's controls stay usable while [ad] plays: with no ad, or with a non-linear one. */
internal object AdPresence {
    fun isPresent(ad: Ad?): Boolean = ad?.isLinear != true
}
