package com.bitmovin.player.core.cast

import com.bitmovin.player.core.dispatch.PrivateEvent
import com.bitmovin.player.core.dispatch.EventSource
import kotlin.reflect.KClass

/**
 * The typed subscribe and unsubscribe that the cast classes call on the cast event source ([CastPlayback]), in the
 * form of [EventSource]'s members: [EventSource.addTypedHandler] registers a handler for one event type, and
 * [EventSource.addAllHandler] takes the same handler off every type again (BaseEventDispatcher removes it by
 * equality, so a bound function reference made twice is found).
 */
@Suppress("UNCHECKED_CAST")
internal fun <E : PrivateEvent> EventSource.subscribe(eventClass: KClass<E>, action: (E) -> Unit) {
    addTypedHandler(eventClass, action as (PrivateEvent) -> Unit)
}

@Suppress("UNCHECKED_CAST")
internal fun <E : PrivateEvent> EventSource.unsubscribe(action: (E) -> Unit) {
    addAllHandler(action as (PrivateEvent) -> Unit)
}
