/*
 * Holds an ad break's id, schedule time, its ads and an optional content-replacement duration.
 */
package com.bitmovin.player.core.ad

internal data class DefaultAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val ads: List<InternalAd>,
    override val replaceContentDuration: Double?
) : InternalAdBreak
