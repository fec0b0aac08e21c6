/*
 * Describes an ad item's sources together with its position, content-replacement, preload,
 * playback, skip and playout settings, all defaulted except the sources.
 */
package com.bitmovin.player.core.ad

import java.util.UUID
import kotlin.time.Duration.Companion.seconds

internal data class InternalAdItem(
    val sources: List<AdSource>,
    val position: String = "pre",
    val replaceContentDuration: DurationPolicy = DurationPolicy.FixedDuration(0.seconds),
    val preloadPolicy: PlaybackOffset = PlaybackOffset.Offset(0.0),
    val discardAfterPlayback: Boolean = true,
    val playOnSeekedOver: Boolean = true,
    val skipPolicy: AdKind? = null,
    val playoutLimit: Double? = null,
    val id: String = UUID.randomUUID().toString()
)
