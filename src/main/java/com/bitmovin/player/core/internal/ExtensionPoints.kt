package com.bitmovin.player.core.internal

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.base.internal.plugin.DefaultExtensionPoint
import com.bitmovin.player.base.internal.plugin.ExtensionPoint
import com.bitmovin.player.core.playback.CoreSource
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import kotlin.reflect.KClass

/** The extension points of the players and sources, kept as long as their owner lives. */
private val extensionPoints = WeakHashMap<Any, ExtensionPoint>()

/** The plugins of a player. */
internal fun Player.getExtensionPoint(): ExtensionPoint =
    this as? ExtensionPoint ?: synchronized(extensionPoints) { extensionPoints.getOrPut(this) { DefaultExtensionPoint() } }

/** The plugins of a source, and the emitter that reaches the source's listeners. */
internal fun Source.getExtensionPoint(): SourcePluginPoint =
    if (this is SourceExtensionPoint) SourcePluginPoint(this)
    else synchronized(extensionPoints) { extensionPoints.getOrPut(this) { SourcePluginPoint(this) } as SourcePluginPoint }

// A source that is its own extension point (PlayerSource) keeps its plugins; other sources get one here.
internal class SourcePluginPoint(source: Source) : ExtensionPoint by (source as? SourceExtensionPoint ?: DefaultExtensionPoint()) {
    private val sourceRef = WeakReference(source)
    private val source: Source get() = sourceRef.get()!!

    @Suppress("UNCHECKED_CAST")
    private val sourceEmitter: EventEmitter<Event> get() = source as EventEmitter<Event>

    private val eventEmitter = object : InternalEventEmitter {
        override fun emit(event: Event) {
            // A PlayerSource tells its listeners through its own emitter, another core source through its dispatcher.
            val source = this@SourcePluginPoint.source
            ((source as? SourceExtensionPoint)?.eventEmitter ?: (source as CoreSource).eventEmitter).emit(event)
        }

        override fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) {
            var once: ((E) -> Unit)? = null
            once = { event ->
                sourceEmitter.off(eventClass, once!!)
                action(event)
            }
            sourceEmitter.on(eventClass, once)
        }

        override fun <T : Event> on(eventClass: KClass<T>, action: (T) -> Unit) = sourceEmitter.on(eventClass, action)
        override fun <T : Event> on(eventClass: Class<T>, eventListener: EventListener<in T>) = sourceEmitter.on(eventClass, eventListener)
        override fun <T : Event> off(eventClass: KClass<T>, action: (T) -> Unit) = sourceEmitter.off(eventClass, action)
        override fun <T : Event> off(eventClass: Class<T>, eventListener: EventListener<in T>) = sourceEmitter.off(eventClass, eventListener)
        override fun <T : Event> off(action: (T) -> Unit) = sourceEmitter.off(action)
        override fun <T : Event> off(eventListener: EventListener<in T>) = sourceEmitter.off(eventListener)
    }

    fun getEventEmitter(): InternalEventEmitter = eventEmitter
}
