package com.bitmovin.player.core.stateregistry

import com.bitmovin.player.core.state.StoreState

/**
 * Exception thrown when a [StoreState] is added more than once.
 */
internal class DuplicateStateException(
    state: StoreState,
    id: String?,
) : RuntimeException("A state for ${state::class.simpleName} with ID $id is already registered.")
