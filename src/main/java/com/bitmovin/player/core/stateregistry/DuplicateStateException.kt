package com.bitmovin.player.core.stateregistry

import com.bitmovin.player.core.state.PlayerState

/**
 * Exception thrown when a [PlayerState] is added more than once.
 */
internal class DuplicateStateException(
    state: PlayerState,
    id: String,
) : RuntimeException("A state for ${state::class.simpleName} with ID $id is already registered.")
