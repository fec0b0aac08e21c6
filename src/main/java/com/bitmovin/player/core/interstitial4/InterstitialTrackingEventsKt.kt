/*
 * Flattens a map of triggers to tracking events into one list of AdTrackingEvent requests, one
 * request per URL of each event. createTrackingRequest picks the request kind from the trigger
 * alone, and only Progress reads the event's offset. The output order follows the map's iteration
 * order, then each trigger's event list, then each event's URL order.
 */
package com.bitmovin.player.core.interstitial4

import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEvent
import com.bitmovin.player.api.advertising.interstitials.tracking.InterstitialTrackingEventTrigger
import com.bitmovin.player.core.ads3.AdOffset
import com.bitmovin.player.core.ads3.AdTrackingEvent

/**
 * The when expression has no else branch, so every trigger value must have a case here.
 */
private fun createTrackingRequest(
    trigger: InterstitialTrackingEventTrigger,
    url: String,
    event: InterstitialTrackingEvent,
): AdTrackingEvent =
    when (trigger) {
        InterstitialTrackingEventTrigger.Mute -> AdTrackingEvent.Mute(url)
        InterstitialTrackingEventTrigger.Unmute -> AdTrackingEvent.Unmute(url)
        InterstitialTrackingEventTrigger.Pause -> AdTrackingEvent.Pause(url)
        InterstitialTrackingEventTrigger.Resume -> AdTrackingEvent.Resume(url)
        InterstitialTrackingEventTrigger.Start -> AdTrackingEvent.Start(url)
        InterstitialTrackingEventTrigger.Progress -> {
            val offset = event.offset
            // A missing offset becomes a time offset of 0.0.
            AdTrackingEvent.Progress(url, AdOffset.AdOffsetTime(offset ?: 0.0))
        }
        InterstitialTrackingEventTrigger.FirstQuartile -> AdTrackingEvent.FirstQuartile(url)
        InterstitialTrackingEventTrigger.Midpoint -> AdTrackingEvent.Midpoint(url)
        InterstitialTrackingEventTrigger.ThirdQuartile -> AdTrackingEvent.ThirdQuartile(url)
        InterstitialTrackingEventTrigger.Complete -> AdTrackingEvent.Complete(url)
        InterstitialTrackingEventTrigger.Error -> AdTrackingEvent.Error(url)
        InterstitialTrackingEventTrigger.Impression -> AdTrackingEvent.Impression(url, null)
        InterstitialTrackingEventTrigger.Clicked -> AdTrackingEvent.Click(url, null)
        InterstitialTrackingEventTrigger.Skip -> AdTrackingEvent.Skip(url)
        InterstitialTrackingEventTrigger.Loaded -> AdTrackingEvent.Loaded(url)
        // Viewable, NotViewable and ViewUndetermined share one request type and differ only by
        // true, false or null in the last argument.
        InterstitialTrackingEventTrigger.Viewable -> AdTrackingEvent.ViewableImpression(url, null, true)
        InterstitialTrackingEventTrigger.NotViewable -> AdTrackingEvent.ViewableImpression(url, null, false)
        InterstitialTrackingEventTrigger.ViewUndetermined -> AdTrackingEvent.ViewableImpression(url, null, null)
    }

/**
 * For a map of Start to one event with URLs a and b, and Pause to one event with URL c, the result
 * is Start(a), Start(b), Pause(c). Events with no URLs add nothing, and an empty map gives an
 * empty list.
 */
fun Map<InterstitialTrackingEventTrigger, List<InterstitialTrackingEvent>>.toTrackingRequests(): List<AdTrackingEvent> {
    val result = ArrayList<AdTrackingEvent>()
    for ((key, value) in this) {
        val triggerRequests = ArrayList<AdTrackingEvent>()
        for (event in value) {
            val urls = event.urls
            // The list is presized to urls.size when urls is a Collection and to 10 otherwise;
            // this affects allocation only, not the result.
            val urlRequests = ArrayList<AdTrackingEvent>(if (urls is Collection<*>) urls.size else 10)
            for (url in urls) {
                urlRequests.add(createTrackingRequest(key, url, event))
            }
            triggerRequests.addAll(urlRequests)
        }
        result.addAll(triggerRequests)
    }
    return result
}
