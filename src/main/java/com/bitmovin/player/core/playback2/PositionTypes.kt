package com.bitmovin.player.core.playback2

/** A media time in seconds, as the player's public API gives times. */
internal typealias Seconds = Double

/** The id of a source within the player (its playlist entry). */
internal typealias SourceLocalId = String
