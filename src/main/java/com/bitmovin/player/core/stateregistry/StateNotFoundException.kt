package com.bitmovin.player.core.stateregistry

import com.bitmovin.player.core.state.PlayerState2
import kotlin.reflect.KClass

/**
 * Thrown when no state is registered for the given class and ID.
 */
internal class StateNotFoundException(
    stateClass: KClass<out PlayerState2>,
    stateId: String?,
) : RuntimeException("No state for ${stateClass.simpleName} with ID $stateId is registered.")
