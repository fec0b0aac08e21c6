/*
 * Map key that matches on both state class and id, a null id included.
 */
package com.bitmovin.player.core.state

import kotlin.reflect.KClass

internal data class StoreRegistration<T: StoreState>(
    private val stateClass: KClass<T>,
    private val storeId: String?
)
