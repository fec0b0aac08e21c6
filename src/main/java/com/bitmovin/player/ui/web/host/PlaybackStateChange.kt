package com.bitmovin.player.ui.web.host

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.base.internal.Disposable

/** The ad that plays now (null: none), as the web UI bridge reads it. */
internal interface PlaybackStateChange : Disposable {
    val currentAd: Ad?
}
