package com.bitmovin.player.core.advertising

import android.content.Context
import android.view.ViewGroup
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.PlayerWrapper

/**
 * The view of the ad player ([adSource]) in the ad view group, which it follows as an ad list observer. Written from
 * its callers (the advertising bundle and AdManager): it keeps the current view group; no surface of the ad player is
 * drawn in it.
 */
internal class AdPlayerView(
    private val context: Context,
    private val adSource: PlayerWrapper,
    private var adViewGroup: ViewGroup?,
) : AdListObserver, Disposable {
    override fun onViewGroupChanged(viewGroup: ViewGroup?) {
        adViewGroup = viewGroup
    }

    override fun dispose() {
        adViewGroup = null
    }
}
