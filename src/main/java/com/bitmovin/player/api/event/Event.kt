package com.bitmovin.player.api.event

import kotlin.reflect.KClass

/** Base of every event the player and its sources emit; [timestamp] is the wall-clock time of creation, set again when it is dispatched. */
abstract class Event {
    var timestamp: Long = System.currentTimeMillis()
}

/** A Java-friendly listener for one event type. */
fun interface EventListener<E : Event> {
    fun onEvent(event: E)
}

/** Registers and removes listeners by event class. */
interface EventEmitter<in E : Event> {
    fun <T : E> on(eventClass: KClass<T>, action: (T) -> Unit)
    fun <T : E> on(eventClass: Class<T>, eventListener: EventListener<in T>)
    fun <T : E> off(eventClass: KClass<T>, action: (T) -> Unit)
    fun <T : E> off(eventClass: Class<T>, eventListener: EventListener<in T>)
    infix fun <T : E> off(action: (T) -> Unit)
    fun <T : E> off(eventListener: EventListener<in T>)
}

/** Kotlin shortcut: `on<PlayerEvent.Ready> { ... }`. */
inline fun <reified T : Event> EventEmitter<Event>.on(noinline action: (T) -> Unit) = on(T::class, action)
