package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import kotlin.reflect.KClass

/**
 * Registers [action] for the next event of [eventClass] only, on a player or source (the public
 * EventEmitter has no `next`). Removing [action] with `off` removes the registration as well.
 */
internal fun <E : Event, T : E> EventEmitter<E>.next(eventClass: KClass<T>, action: (T) -> Unit) {
    on(eventClass, OnceAction(this, eventClass, action))
}

private class OnceAction<E : Event, T : E>(
    private val emitter: EventEmitter<E>,
    private val eventClass: KClass<T>,
    private val action: (T) -> Unit,
) : (T) -> Unit {
    override fun invoke(event: T) {
        emitter.off(eventClass, this)
        action(event)
    }

    // Equal to the action it wraps, so that off(eventClass, action) finds this registration.
    override fun equals(other: Any?): Boolean = other === this || other == action

    override fun hashCode(): Int = action.hashCode()
}
