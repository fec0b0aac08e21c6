package com.bitmovin.player.core.cast

import com.bitmovin.player.core.dispatch.Event2
import com.bitmovin.player.core.dispatch.EventSource
import kotlin.reflect.KClass

/**
 * The typed subscribe and unsubscribe that the cast classes call on the cast event source ([CastPlayback]), in the
 * form of [EventSource]'s members: [EventSource.addTypedHandler] registers a handler for one event type, and
 * [EventSource.addAllHandler] takes the same handler off every type again (BaseEventDispatcher removes it by
 * equality, so a bound function reference made twice is found).
 */
@Suppress("UNCHECKED_CAST")
internal fun <E : Event2> EventSource.subscribe(eventClass: KClass<E>, action: (E) -> Unit) {
    addTypedHandler(eventClass, action as (Event2) -> Unit)
}

@Suppress("UNCHECKED_CAST")
internal fun <E : Event2> EventSource.unsubscribe(action: (E) -> Unit) {
    addAllHandler(action as (Event2) -> Unit)
}
