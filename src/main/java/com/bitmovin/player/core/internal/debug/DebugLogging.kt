/*
 * Attaches logcat printers to an EventEmitter for the event classes listed in a
 * LoggingEventConfig, with one log priority for each list. maybeSetupDebugLogging reads the global
 * flag once, so the flag must be on before it is called. Turning it on later does nothing for
 * emitters that were already set up. Each event is logged through its toString.
 */
package com.bitmovin.player.core.internal.debug

import android.util.Log

import com.bitmovin.player.api.DebugConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.logging.LoggingEventConfig
import com.bitmovin.player.core.internal.InternalPlayerApi

import kotlin.reflect.KClass

private fun printDebug(tag: String, it: Event) {
    Log.println(Log.DEBUG, tag, it.toString())
}

private fun printInfo(tag: String, it: Event) {
    Log.println(Log.INFO, tag, it.toString())
}

private fun printWarning(tag: String, it: Event) {
    Log.println(Log.WARN, tag, it.toString())
}

private fun printError(tag: String, it: Event) {
    Log.println(Log.ERROR, tag, it.toString())
}

/**
 * Registers the same handler for each class in the list, and an empty list registers nothing. The
 * cast widens KClass<out T> so that it matches the signature of on.
 */
private fun <T : Event> EventEmitter<T>.subscribe(
    events: List<KClass<out T>>,
    function1: (T) -> Unit,
) {
    events.forEach { event ->
        @Suppress("UNCHECKED_CAST")
        on(event as KClass<T>, function1)
    }
}

/**
 * Sets up debug logging for the given EventEmitter based on the provided LoggingEventConfig.
 * Please note that none of this is active unless [DebugConfig.isLoggingEnabled] is true!
 */
@InternalPlayerApi
public fun <T : Event> EventEmitter<T>.maybeSetupDebugLogging(config: LoggingEventConfig<T>) {
    if (!DebugConfig.isLoggingEnabled) {
        return
    }

    // The emitter's hash code in hex keeps apart emitters that share a config tag, giving tags
    // like "Player(1a2b3c)".
    val tag = "${config.tag}(${hashCode().toString(16)})"
    // A class that appears in more than one list is logged once for each list.
    subscribe(config.debugEvents) { printDebug(tag, it) }
    subscribe(config.infoEvents) { printInfo(tag, it) }
    subscribe(config.warningEvents) { printWarning(tag, it) }
    subscribe(config.errorEvents) { printError(tag, it) }
}
