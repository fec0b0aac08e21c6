package com.bitmovin.player.api.event

/**
 * The Java forms of [EventEmitter]: a listener registered by its Class is kept as its bound
 * onEvent, so removing the same listener object finds it again.
 */
interface JavaEventEmitter : EventEmitter<Event> {
    override fun <T : Event> on(eventClass: Class<T>, eventListener: EventListener<in T>) =
        on(eventClass.kotlin, eventListener::onEvent)

    override fun <T : Event> off(eventClass: Class<T>, eventListener: EventListener<in T>) =
        off(eventClass.kotlin, eventListener::onEvent)

    override fun <T : Event> off(eventListener: EventListener<in T>) = off<T>(eventListener::onEvent)
}
