package com.bitmovin.player.core.dispatch

import kotlin.reflect.KClass

/**
 * Emits [Event2]s and dispatches them to the registered handlers and listeners.
 */
internal interface EventSource {
    fun emit2(event: Event2)

    fun addAllHandler(action: (Event2) -> Unit)

    fun addTypedHandler(type: KClass<out Event2>, action: (Event2) -> Unit)

    fun addListener(eventListener: ResultListener) {
        // Every event is passed to the listener, whatever its type.
        addAllHandler(eventListener::onEvent)
    }

    fun addTypedListener(eventClass: Class<out Event2>, eventListener: ResultListener) {
        // Takes a Java class and converts it to a KClass, so Java callers can register typed
        // listeners.
        addTypedHandler(eventClass.kotlin, eventListener::onEvent)
    }
}
