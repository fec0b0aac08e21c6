/*
 * Keeps registered states in one map keyed by state class and id, guarded by a fair read-write
 * lock. Lookups go through StoreUtils.findState, unregister adds an entry and rejects duplicates,
 * and removeTrack deletes one. dispatch routes an action to its target state through StoreUtils,
 * then recurses into the action's children.
 */
package com.bitmovin.player.core.state

import com.bitmovin.player.core.stateregistry.DuplicateStateException
import com.bitmovin.player.core.stateregistry.StateNotFoundException
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

/**
 *
 * A read-write lock offers more control and flexibility than a traditional mutex (synchronized). It allows multiple threads
 * to read concurrently but ensures exclusive access for writing operations.
 *
 * Lookups take the read lock; adding and removing states take the write lock.
 */
internal class StateStore : MetadataStore {

    /**
     * Fair mode grants the lock in roughly arrival order, so a stream of readers cannot starve a
     * writer.
     */
    private val lock = ReentrantReadWriteLock(true)
    /**
     * Every access in this class happens under the lock.
     */
    private val states = mutableMapOf<StoreRegistration<*>, StoreState>()

    override fun <T : StoreState> findTrack(
        clazz: KClass<T>,
        storeId: String?
    ): T? {
        // Returns null when no state matches both class and id.
        return lock.read {
            StoreUtils.findState(
                states = states,
                clazz = clazz,
                storeId = storeId
            )
        }
    }

    override fun <T : StoreState> loadTrack(
        clazz: KClass<T>,
        storeId: String?
    ): T {
        // Same lookup, but a miss throws StateNotFoundException carrying the class and id.
        return lock.read {
            StoreUtils.findState(
                states = states,
                clazz = clazz,
                storeId = storeId
            ) ?: throw StateNotFoundException(
                stateClass = clazz,
                stateId = storeId
            )
        }
    }

    override fun <T : StoreState> removeTrack(
        clazz: KClass<T>,
        id: String?
    ) {
        // findTrack takes the read lock while this thread holds the write lock, which
        // ReentrantReadWriteLock permits.
        lock.write {
            findTrack(
                clazz = clazz,
                storeId = id
            )?.let {
                states.remove(
                    StoreRegistration(
                        stateClass = clazz,
                        storeId = id
                    )
                )
            }
        }
    }

    override fun dispatch(action: StoreAction) {
        // No lock is held here; each branch looks up its target itself, and an action with no
        // registered target is dropped.
        when (action) {
            is PlayerStoreAction -> {
                StoreUtils.dispatchPlayerAction(
                    store = this,
                    action = action
                )
            }
            is PlayerAction -> {
                StoreUtils.dispatchPlaybackAction(
                    store = this,
                    action = action
                )
            }
            is SourceAction -> {
                StoreUtils.dispatchSourceAction(
                    store = this,
                    action = action
                )
            }
        }
        // Children run after their parent, depth-first, through the same routing.
        action.children.forEach {
            dispatch(action = it)
        }
    }

    override fun unregister(state: StoreState) {
        lock.write {
            val type = state::class
            val id = state.id
            // The key uses the runtime class, so a subclass instance is registered under its own
            // class and not under a parent type.
            if (states.containsKey(
                    StoreRegistration(
                        stateClass = type,
                        storeId = id
                    )
                )
            ) {
                throw DuplicateStateException(
                    state,
                    state.id
                )
            }
            states[StoreRegistration(stateClass = type, storeId = id)] = state
        }
    }


}
