/*
 * Defines how private events enter dispatch and reach consumers: emitPrivate publishes, while
 * handlers receive either every event or only events of one KClass.
 */
package com.bitmovin.player.core.dispatch

import kotlin.reflect.KClass

/**
 * Emits [PrivateEvent]s and dispatches them to the registered handlers and listeners.
 */
internal interface EventSource {
    fun emitPrivate(event: PrivateEvent)

    fun addAllHandler(action: (PrivateEvent) -> Unit)

    fun addTypedHandler(type: KClass<out PrivateEvent>, action: (PrivateEvent) -> Unit)

    fun addListener(eventListener: ResultListener) {
        addAllHandler(eventListener::onEvent)
    }

    /**
     * Java callers pass a Class, which is turned into its KClass so they share the typed-handler
     * path.
     */
    fun addTypedListener(eventClass: Class<out PrivateEvent>, eventListener: ResultListener) {
        addTypedHandler(eventClass.kotlin, eventListener::onEvent)
    }
}
