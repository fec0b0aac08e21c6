/*
 * Extends the internal and Java emitters with subscriptions keyed by event KClass, plus bulk
 * subscribe and unsubscribe that pick event classes by a predicate.
 */
package com.bitmovin.player.core.dispatch

import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.JavaEventEmitter
import com.bitmovin.player.core.internal.InternalEventEmitter
import kotlin.reflect.KClass

/**
 * An [EventEmitter] which can be typed.
 */
internal interface TypedEventEmitter : InternalEventEmitter, JavaEventEmitter {
    infix fun subscribeAll(predicate: (KClass<out Event>) -> Boolean)

    fun unsubscribeTyped(type: KClass<out Event>, action: (Event) -> Unit)

    fun subscribeTyped(type: KClass<out Event>, action: (Event) -> Unit)

    infix fun unsubscribeAll(predicate: (KClass<out Event>) -> Boolean)
}
