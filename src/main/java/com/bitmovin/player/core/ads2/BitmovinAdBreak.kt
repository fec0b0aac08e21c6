package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.core.ad.InternalAdBreak

/**
 * adBuffet is internal and not part of InternalAdBreak, so other modules cannot read it.
 */
internal data class BitmovinAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val replaceContentDuration: Double?,
    override val ads: List<Ad>,
    internal val adBuffet: Sequencer,
) : InternalAdBreak
