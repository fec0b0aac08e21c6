/*
 * Pairs parsed metadata with its type label, as queued in cue schedules.
 */
package com.bitmovin.player.core.metadata

import com.bitmovin.player.api.metadata.Metadata

internal data class MetadataHolder(
    val metadata: Metadata,
    val type: String,
)
