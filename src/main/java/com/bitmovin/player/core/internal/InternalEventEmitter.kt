package com.bitmovin.player.core.internal

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import kotlin.reflect.KClass

/**
 * The SDK's side of an event emitter: besides registering and removing listeners, it emits events
 * to them and registers actions that run for the next event of a type only.
 */
interface InternalEventEmitter : EventEmitter<Event> {
    infix fun emit(event: Event)

    fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit)
}
