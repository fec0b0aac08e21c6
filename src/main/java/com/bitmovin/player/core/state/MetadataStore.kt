package com.bitmovin.player.core.state

import kotlin.reflect.KClass

/**
 * Find, load and remove all take the same KClass plus String pair.
 */
interface MetadataStore {
    fun <T : StoreState> findTrack(clazz: KClass<T>, storeId: String?): T?

    fun dispatch(action: StoreAction)

    fun unregister(state: StoreState)

    fun <T : StoreState> loadTrack(clazz: KClass<T>, storeId: String?): T

    fun <T : StoreState> removeTrack(clazz: KClass<T>, id: String?)
}
