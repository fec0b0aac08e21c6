/*
 * Stores tracking events per trigger, appending on each register call and returning an empty list
 * for a trigger that has none. copy() builds an independent registry from the current map.
 */
package com.bitmovin.player.core.interstitial4

import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEvent
import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEventTrigger
import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingRegistry

class DefaultInterstitialTrackingRegistry private constructor(
    map: MutableMap<InterstitialTrackingEventTrigger, List<InterstitialTrackingEvent>>,
) : InterstitialTrackingRegistry {

    constructor() : this(LinkedHashMap())

    /**
     * Copying the given map keeps its insertion order, and copy() never shares a map with its
     * source. The stored lists are never mutated, because register replaces them with new ones.
     */
    internal val trackingEventsByTrigger: MutableMap<InterstitialTrackingEventTrigger, List<InterstitialTrackingEvent>> =
        map.toMutableMap()

    override fun register(trackingEvent: InterstitialTrackingEvent, eventTrigger: InterstitialTrackingEventTrigger) {
        // Wraps the single event in a list and delegates to the list overload, so both overloads
        // append the same way.
        register(listOf(trackingEvent), eventTrigger)
    }

    fun copy(): DefaultInterstitialTrackingRegistry = DefaultInterstitialTrackingRegistry(trackingEventsByTrigger)

    /**
     * An empty trackingEvents list still creates an entry for the trigger, holding its existing
     * events or an empty list.
     */
    override fun register(trackingEvents: List<InterstitialTrackingEvent>, eventTrigger: InterstitialTrackingEventTrigger) {
        // Appends the new events after those already registered for the trigger.
        trackingEventsByTrigger.compute(eventTrigger) { _, registered ->
            (registered ?: emptyList()) + trackingEvents
        }
    }

    override fun trackingEvents(eventTrigger: InterstitialTrackingEventTrigger): List<InterstitialTrackingEvent> {
        return trackingEventsByTrigger[eventTrigger] ?: emptyList()
    }
}
