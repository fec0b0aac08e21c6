package com.bitmovin.player.core.stateregistry

import com.bitmovin.player.core.state.PlayerState2

/**
 * Exception thrown when a [PlayerState2] is added more than once.
 */
internal class DuplicateStateException(
    state: PlayerState2,
    id: String?,
) : RuntimeException("A state for ${state::class.simpleName} with ID $id is already registered.")
