package com.bitmovin.player.api.media

/** Extra adaptation metadata handed to an adaptation callback: the quality the player suggests. */
interface AdaptationData {
    val suggested: String
}
