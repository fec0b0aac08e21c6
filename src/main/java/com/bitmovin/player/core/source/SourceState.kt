package com.bitmovin.player.core.source

/** The loading state of one source inside the player core (CoreSource.sourceState). */
internal interface SourceState
