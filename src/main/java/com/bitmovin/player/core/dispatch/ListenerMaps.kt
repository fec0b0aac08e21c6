/*
 * Read-only lookup helpers over the two dispatcher registries, keyed by an event's exact runtime
 * class. BaseEventDispatcher calls them while holding the matching lock and receives lists it can
 * keep using after releasing that lock.
 */
package com.bitmovin.player.core.dispatch

import com.bitmovin.player.api.event.Event
import kotlin.reflect.KClass

private inline fun <T> snapshot(list: List<T>): List<T> = list.toList()

internal fun Map<KClass<out Event>, SubscriptionHolder>.listenersFor(
    event: Event,
    globalListeners: List<(KClass<out Event>) -> Boolean>
): List<Subscription> {
    val eventClass = eventKey(event)
    val eventSubscriptions = entryOf(eventClass)
    // Lookup is by exact class, so a subscription keyed on a supertype of the event never matches.
    if (eventSubscriptions != null) {
        // Published subscriptions only receive the event when every predicate accepts its class
        val shouldDeliverPublished = globalListeners.all { it(eventClass) }
        // Published entries come first, then private ones. With no global predicates, all() is
        // true and both lists are delivered.
        val result = if (shouldDeliverPublished) {
            eventSubscriptions.publishedSubscriptions + eventSubscriptions.privateSubscriptions
        } else {
            // Example: a single predicate that returns false for this event's class leaves only
            // the private list.
            snapshot(eventSubscriptions.privateSubscriptions)
        }
        return result
    }
    return emptyList()
}

internal fun Map<KClass<out Event>, SubscriptionHolder>.entryOf(
    eventClass: KClass<out Event>
): SubscriptionHolder? = get(eventClass)


internal fun Map<KClass<out PrivateEvent>, List<PrivateSubscription>>.onceListenersOf(
    eventClass: KClass<out PrivateEvent>
): List<PrivateSubscription> = get(eventClass) ?: emptyList()


/**
 * Returns a list copy of the matching pairs, so the caller may overwrite map entries while
 * iterating it.
 */
internal fun Map<KClass<out Event>, SubscriptionHolder>.entriesHoldingListener(
    listener: (Event) -> Unit
): List<Pair<KClass<out Event>, SubscriptionHolder>> =
    this
        .filterValues { holder ->
            holder.publishedSubscriptions.any { it.action == listener } || holder.privateSubscriptions.any { it.action == listener }
        }
        .map { (key, value) -> key to value }


internal fun Map<KClass<out PrivateEvent>, List<PrivateSubscription>>.entriesHoldingOnce(
    listener: (PrivateEvent) -> Unit
): List<Pair<KClass<out PrivateEvent>, List<PrivateSubscription>>> =
    this
        .filterValues { subs -> subs.any { it.action == listener } }
        .map { (key, value) -> key to value }

internal fun eventKey(event: PrivateEvent): KClass<out PrivateEvent> = event::class
internal fun eventKey(event: Event): KClass<out Event> = event::class
