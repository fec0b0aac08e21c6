package com.bitmovin.player.core.state

import kotlin.reflect.KClass

/**
 * Find, load and remove all take the same KClass plus String pair.
 */
interface MetadataStore {
    fun <T : PlayerState2> findTrack(clazz: KClass<T>, storeId: String?): T?

    fun dispatch(action: StoreAction)

    fun unregister(state: PlayerState2)

    fun <T : PlayerState2> loadTrack(clazz: KClass<T>, storeId: String?): T

    fun <T : PlayerState2> removeTrack(clazz: KClass<T>, id: String?)
}
