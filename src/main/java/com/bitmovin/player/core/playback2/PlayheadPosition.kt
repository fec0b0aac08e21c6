package com.bitmovin.player.core.playback2

/**
 * Represents a specific position within a source.
 * Positions with the same [position] are different if they belong to different [sourceId].
 */
internal data class PlayheadPosition(
    val sourceId: SourceLocalId,
    val position: Seconds
)
