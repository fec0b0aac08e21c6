package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.ad.AdBreak2

/**
 * adBuffet is internal and not part of AdBreak2, so other modules cannot read it.
 */
internal data class BitmovinAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val ads: List<Ad>,
    internal val adBuffet: Sequencer,
) : AdBreak2
