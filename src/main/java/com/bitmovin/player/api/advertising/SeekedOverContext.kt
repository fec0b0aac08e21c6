package com.bitmovin.player.api.advertising

import com.bitmovin.player.api.event.data.SeekPosition

/**
 * An object that contains the [SeekPosition] from before and the [SeekPosition] after the seek.
 *
 * @property seekFrom [SeekPosition] before the seek.
 * @property seekTo [SeekPosition] after the seek.
 */
@ConsistentCopyVisibility
data class SeekedOverContext internal constructor(
    val seekFrom: SeekPosition,
    val seekTo: SeekPosition,
)
