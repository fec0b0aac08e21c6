/*
 * Routes events to callbacks keyed by each event's exact runtime class, in two registries. Event
 * subscriptions are split into a published list and a private list, while PrivateEvent handlers
 * sit in a plain list. Registration and removal never edit a stored subscription list in place:
 * they build a new list or SubscriptionHolder and swap it into the map under the write lock.
 * Dispatch therefore takes the current list under the read lock and iterates it after releasing
 * the lock. Global predicates share the Event lock and gate only the published list, and entries
 * with removeAfterExecution set are removed after a call that does not throw.
 */
package com.bitmovin.player.core.dispatch

import android.os.Handler
import com.bitmovin.player.api.event.Event
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlin.reflect.KClass

/**
 * Holds two separate registries, each with its own lock: subscriptionMap for Event and
 * onceSubscriptionMap for PrivateEvent. Handlers run outside the locks, and any exception they throw is
 * reposted to mainHandler.
 */
internal abstract class BaseEventDispatcher(
    private val mainHandler: Handler
) : TypedEventEmitter, EventSource {
    /**
     * Fair mode grants the lock to waiting threads roughly in arrival order, so a steady stream of
     * dispatch reads cannot starve a registration waiting for the write lock.
     */
    private val subscriptionMapLock = ReentrantReadWriteLock(true)
    private val onceSubscriptionMapLock = ReentrantReadWriteLock(true)
    private val subscriptionMap: MutableMap<KClass<out Event>, SubscriptionHolder> =
        HashMap()
    private val onceSubscriptionMap: MutableMap<KClass<out PrivateEvent>, List<PrivateSubscription>> =
        HashMap()
    /**
     * Predicates checked on every dispatch. They are guarded by subscriptionMapLock rather than a
     * lock of their own, and unlike the subscription lists this list is mutated in place.
     */
    private val globalListeners: MutableList<(KClass<out Event>) -> Boolean> = mutableListOf()

    /**
     * Appends to the PrivateEvent registry; calling it twice with the same action stores two
     * entries, and both run on each dispatch.
     */
    override fun addTypedHandler(eventClass: KClass<out PrivateEvent>, action: (PrivateEvent) -> Unit) {
        addOnceListener(eventClass, PrivateSubscription(action))
    }

    /**
     * The true flag routes the subscription into the holder's private list, so the global
     * predicates never block its delivery.
     */
    override fun subscribeTyped(eventClass: KClass<out Event>, action: (Event) -> Unit) {
        addListener(eventClass, Subscription(action), true)
    }

    override fun unsubscribeTyped(eventClass: KClass<out Event>, action: (Event) -> Unit) {
        // Removes nothing here: it appends another private subscription for action, built with a
        // second argument of true.
        addListener(eventClass, Subscription(action, true), true)
    }

    private fun addOnceListener(eventClass: KClass<out PrivateEvent>, subscription: PrivateSubscription) {
        onceSubscriptionMapLock.write {
            onceSubscriptionMap[eventClass] = onceSubscriptionMap.onceListenersOf(eventClass) + subscription
        }
    }

    private fun removeOnceListener(eventClass: KClass<out PrivateEvent>, subscription: PrivateSubscription) {
        onceSubscriptionMapLock.write {
            val existing = onceSubscriptionMap.onceListenersOf(eventClass)
            // Matches on action equality, so every entry holding that action for this class is
            // dropped, not only the one that ran. The class key stays in the map even when its
            // list becomes empty.
            onceSubscriptionMap[eventClass] = existing.filter { it.action != subscription.action }
        }
    }

    override fun subscribeAll(predicate: (KClass<out Event>) -> Boolean) {
        subscriptionMapLock.write { globalListeners.add(predicate) }
    }

    override fun unsubscribeAll(predicate: (KClass<out Event>) -> Boolean) {
        // MutableList.remove drops only the first entry equal to predicate, so a predicate added
        // twice needs two calls.
        subscriptionMapLock.write { globalListeners.remove(predicate) }
    }

    /**
     * unsubscribe picks the target list: true appends to privateSubscriptions and false to
     * publishedSubscriptions, while the other list is carried over unchanged. Example: on(A)
     * followed by subscribeTyped(A) yields a holder with one published entry and one private
     * entry.
     */
    private fun addListener(eventClass: KClass<out Event>, subscription: Subscription, unsubscribe: Boolean) {
        subscriptionMapLock.write {
            val existingEntry = subscriptionMap.entryOf(eventClass)
            val empty = emptyList<Subscription>()
            subscriptionMap[eventClass] = if (unsubscribe) {
                SubscriptionHolder(
                    existingEntry?.publishedSubscriptions ?: empty,
                    (existingEntry?.privateSubscriptions ?: empty) + subscription
                )
            } else {
                SubscriptionHolder(
                    (existingEntry?.publishedSubscriptions ?: empty) + subscription,
                    existingEntry?.privateSubscriptions ?: empty
                )
            }
        }
    }

    fun dispatchInternal(event: PrivateEvent) {
        val eventType = eventKey(event)
        // The stored list is never mutated, so iterating it after the read lock is released is
        // unaffected by concurrent adds or removals. Handlers added during this dispatch first run
        // on the next event.
        val entry = onceSubscriptionMapLock.read {
            onceSubscriptionMap.onceListenersOf(eventType)
        }
        if (entry.isNotEmpty()) {
            entry.forEach {
                // Stamped before each handler, so a handler later in the list sees a time equal to
                // or later than the one seen by an earlier handler.
                event.timestamp = System.currentTimeMillis()
                // runCatching isolates each handler: a throw skips only that handler's removal,
                // and the loop goes on to the next handler.
                val handlerResult = kotlin.runCatching {
                    it.action(event)
                    if (it.removeAfterExecution) {
                        removeOnceListener(eventType, it)
                    }
                }
                handlerResult.exceptionOrNull()?.let { e ->
                    // Rethrow on the main thread
                    mainHandler.post {
                        // Throwing inside the posted runnable surfaces the failure on the main
                        // handler's thread, unwrapping one level of cause when there is one.
                        throw e.cause ?: e
                    }
                }
            }
        }
    }

    fun dispatch(event: Event) {
        val eventType = eventKey(event)
        // Global predicates are read under the same lock that guards their add and remove, so the
        // check and the list selection see one consistent state.
        val entry = subscriptionMapLock.read {
            subscriptionMap.listenersFor(event, globalListeners)
        }
        if (entry.isNotEmpty()) {
            entry.forEach {
                event.timestamp = System.currentTimeMillis()
                val handlerResult = kotlin.runCatching {
                    it.action(event)
                    if (it.removeAfterExecution) {
                        // Keyed by the event's runtime class, which equals the registration key
                        // because lookup is by exact class. It filters both lists by action, so an
                        // on() registration with the same action is dropped as well.
                        removeListener(eventType, it)
                    }
                }
                handlerResult.exceptionOrNull()?.let { e ->
                    // Rethrow on the main thread
                    mainHandler.post {
                        throw e.cause ?: e
                    }
                }
            }
        }
    }

    private fun removeListener(eventClass: KClass<out Event>, subscription: Subscription) {
        subscriptionMapLock.write {
            val existingEntry = subscriptionMap.entryOf(eventClass)
            // With no entry for the class there is nothing to remove, and no empty holder is
            // created.
            if (existingEntry != null) {
                val publishedSubscriptions = existingEntry.publishedSubscriptions.filter { it.action != subscription.action }
                val privateSubscriptions = existingEntry.privateSubscriptions.filter { it.action != subscription.action }
                subscriptionMap[eventClass] = SubscriptionHolder(publishedSubscriptions, privateSubscriptions)
            }
        }
    }

    override fun <E : Event> next(eventClass: KClass<E>, action: (E) -> Unit) {
        // The unchecked cast stores the action as taking any Event; dispatch only reaches it with
        // events whose exact class is eventClass.
        addListener(eventClass, Subscription(action as (Event) -> Unit, true), false)
    }

    override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) {
        addListener(eventClass, Subscription(action as (Event) -> Unit), false)
    }

    override fun <E : Event> off(eventClass: KClass<E>, action: (E) -> Unit) {
        // The new Subscription only carries action, because removeListener compares actions and
        // not Subscription instances.
        removeListener(eventClass, Subscription(action as (Event) -> Unit))
    }

    override fun <E : Event> off(action: (E) -> Unit) {
        removeListenerEverywhere(Subscription(action as (Event) -> Unit))
    }

    private fun removeListenerEverywhere(subscription: Subscription) {
        subscriptionMapLock.write {
            // entriesHoldingListener returns a copied list of pairs, so writing new holders into
            // subscriptionMap inside the loop does not disturb the iteration.
            val eventClassesToRemoveFrom = subscriptionMap.entriesHoldingListener(subscription.action)
            eventClassesToRemoveFrom.forEach { (eventClass, eventSubscriptions) ->
                val publishedSubscriptions = eventSubscriptions.publishedSubscriptions.filter { it.action != subscription.action }
                val privateSubscriptions = eventSubscriptions.privateSubscriptions.filter { it.action != subscription.action }
                subscriptionMap[eventClass] = SubscriptionHolder(publishedSubscriptions, privateSubscriptions)
            }
        }
    }

    private fun removeOnceEverywhere(subscription: PrivateSubscription) {
        onceSubscriptionMapLock.write {
            // Same copy-then-write pattern as removeListenerEverywhere, applied to the
            // PrivateEvent registry.
            val eventClassesToRemoveFrom = onceSubscriptionMap.entriesHoldingOnce(subscription.action)
            eventClassesToRemoveFrom.forEach { (eventClass, eventSubscriptions) ->
                val publishedSubscriptions = eventSubscriptions.filter { it.action != subscription.action }
                onceSubscriptionMap[eventClass] = publishedSubscriptions
            }
        }
    }

    /**
     * Removes the given handler from every event class
     */
    override fun addAllHandler(action: (PrivateEvent) -> Unit) {
        // Matches by action across every PrivateEvent class in the once registry.
        removeOnceEverywhere(PrivateSubscription(action))
    }

    override fun emitPrivate(event: PrivateEvent) {
        // Consults only the once registry, never subscriptionMap or the global predicates.
        dispatchInternal(event)
    }
}
