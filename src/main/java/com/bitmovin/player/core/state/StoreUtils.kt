/*
 * Holds the lookup and routing that StateStore uses. findState builds a StoreRegistration from the
 * class and id and reads it from the map. Each dispatch helper finds one target state in a
 * MetadataStore and forwards the action, and does nothing when that state is absent.
 */
package com.bitmovin.player.core.state

import kotlin.reflect.KClass

internal object StoreUtils {

    fun <T : StoreState> findState(
        states: Map<StoreRegistration<*>, StoreState>,
        clazz: KClass<T>,
        storeId: String?
    ): T? {
        return states.lookupState(
            clazz = clazz,
            storeId = storeId
        )
    }

    private fun <T : StoreState> Map<StoreRegistration<*>, StoreState>.lookupState(
        clazz: KClass<T>,
        storeId: String?
    ): T? {
        val registration = StoreRegistration(
            stateClass = clazz,
            storeId = storeId,
        )
        // A missing key yields null.
        return this[registration] as? T
    }

    fun dispatchPlaybackAction(
        store: MetadataStore,
        action: PlayerAction
    ) {
        store.notifyPlaybackState(
            action = action
        )
    }

    private fun MetadataStore.notifyPlaybackState(
        action: PlayerAction
    ) {
        // Playback and player states are looked up under a null id, so only one of each can be
        // reached.
        findTrack(PlaybackReducer::class, null)
            ?.dispatch(action)
    }

    fun dispatchPlayerAction(
        store: MetadataStore,
        action: PlayerStoreAction
    ) {
        store.notifyPlayerState(
            action = action
        )
    }

    private fun MetadataStore.notifyPlayerState(action: PlayerStoreAction) {
        findTrack(PlayerStore::class, null)
            ?.reduce(action)
    }

    fun dispatchSourceAction(
        store: MetadataStore,
        action: SourceAction
    ) {
        store.notifySourceState(
            action = action
        )
    }

    private fun MetadataStore.notifySourceState(
        action: SourceAction
    ) {
        // The target is chosen by the action's sourceId, so each action reaches only that source's
        // state.
        findTrack(
            clazz = SourceState::class,
            storeId = action.sourceId
        )?.dispatch(action)
    }

}
