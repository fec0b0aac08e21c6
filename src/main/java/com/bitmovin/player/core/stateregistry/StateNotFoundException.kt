/*
 * Signals a failed lookup of a registered store state, naming the requested state class and ID in
 * its message.
 */
package com.bitmovin.player.core.stateregistry

import com.bitmovin.player.core.state.StoreState
import kotlin.reflect.KClass

internal class StateNotFoundException(
    stateClass: KClass<out StoreState>,
    stateId: String?,
) : RuntimeException("No state for ${stateClass.simpleName} with ID $stateId is registered.")
