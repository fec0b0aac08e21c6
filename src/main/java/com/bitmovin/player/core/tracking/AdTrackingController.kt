/*
 * Listens to the ad session's event clock and turns each ad event into tracking-pixel requests.
 * handleTrackingEvent picks a category from the ad type. resolveTrackingEvents maps the event to
 * matching tracking entries through AdEventFilters. Each entry is then handed to the EventTracker
 * in its own coroutine on the IO scope. Collection runs on the main scope from construction until
 * dispose cancels both scopes.
 */
package com.bitmovin.player.core.tracking

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.base.internal.util.createIoScope
import com.bitmovin.player.base.internal.util.createMainScope
import com.bitmovin.player.core.ads3.AdEvent
import com.bitmovin.player.core.ads3.AdTrackingEvent
import com.bitmovin.player.core.ads3.AdsSession
import com.bitmovin.player.core.ads3.Quartile
import com.bitmovin.player.core.interstitial.InterstitialLinearAd
import com.bitmovin.player.core.session.CoroutineScopeProvider
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Orchestrates ad tracking pipeline by collecting ad events,
 * resolving which tracking events should be sent, and dispatching them to
 * the EventTracker (which handles macro replacement).
 */
internal class AdTrackingController(
    coroutineScope: CoroutineScopeProvider,
    private val adTracker: EventTracker,
    private val adEventReporter: AdsSession,
) : Disposable {

    private val ioScope = coroutineScope.createIoScope("BitmovinAdTracker")
    private val mainScope = coroutineScope.createMainScope("BitmovinAdTracker")

    /**
     * Collection starts in the constructor, so no other call is needed to begin tracking.
     */
    init {
        mainScope.launch {
            adEventReporter.clock.collect {
                handleTrackingEvent(it)
            }
        }
    }

    /**
     * Cancelling the main scope stops event collection, and cancelling the IO scope also cancels
     * sends still running.
     */
    override fun dispose() {
        mainScope.cancel()
        ioScope.cancel()
    }

    private fun handleTrackingEvent(event: AdEvent) {
        // Interstitial linear ads select the interstitial macro source in the pixel sender, and
        // every other ad is treated as VAST.
        val category: EventCategory = when (event.ad) {
            is InterstitialLinearAd -> EventCategory.Interstitial
            else -> EventCategory.Vast
        }

        // A null result, from a volume change that keeps the mute state, sends nothing. Each
        // candidate is launched separately, so one slow request does not hold up the others.
        resolveTrackingEvents(event)?.forEach { trackingEventCandidate ->
            ioScope.launch {
                // Only error entries raised by an error event go through the suspending helper
                // with the VAST error. Everything else is sent with just its URL and category.
                if (trackingEventCandidate is AdTrackingEvent.Error && event is AdEvent.ErrorAdEvent) {
                    TrackEvents.trackEventSuspending(adTracker, trackingEventCandidate.url, event.vastError, category)
                } else {
                    adTracker.trackEvent(trackingEventCandidate.url, category = category)
                }
            }
        }
    }

    /**
     * Maps an ad event to the tracking events that should be fired for it.
     * Filtering (which events to fire) happens here; fetching and macro
     * replacement are handled by [adTracker].
     */
    private fun resolveTrackingEvents(event: AdEvent): List<AdTrackingEvent>? {
        // The when has no else branch, so a new AdEvent subtype must be mapped here before it
        // compiles. Started events yield impressions sorted by id followed by Start entries.
        return when (event) {
            is AdEvent.PausedAdEvent -> AdEventFilters.filterEventsByType(
                event,
                AdTrackingEvent.Pause::class,
            )
            is AdEvent.ResumedAdEvent -> AdEventFilters.filterEventsByType(
                event,
                AdTrackingEvent.Resume::class,
            )
            is AdEvent.SkippedAdEvent -> AdEventFilters.filterEventsByType(
                event,
                AdTrackingEvent.Skip::class,
            )
            is AdEvent.StartedAdEvent -> AdEventFilters.filterEvents(event) +
                AdEventFilters.filterEventsByType(event, AdTrackingEvent.Start::class)
            is AdEvent.ClickedAdEvent -> AdEventFilters.filterEventsByType(
                event,
                AdTrackingEvent.Click::class,
            )
            is AdEvent.QuartileAdEvent -> AdEventFilters.filterEventsByType(
                event,
                resolveEventClass(event),
            )
            is AdEvent.VolumeChangedAdEvent -> resolveVastEventClass(event)?.let {
                // Reached only when the mute state changed, otherwise the branch yields null.
                AdEventFilters.filterEventsByType(event, it)
            }
            is AdEvent.ErrorAdEvent -> AdEventFilters.filterEventsByType(
                event,
                AdTrackingEvent.Error::class,
            )
            is AdEvent.ProgressAdEvent -> AdEventFilters.filterProgressEvents(event)
            is AdEvent.LoadedAdEvent -> AdEventFilters.filterEventsByType(
                event,
                AdTrackingEvent.Loaded::class,
            )
            is AdEvent.ViewableImpressionAdEvent -> AdEventFilters.filterVastEvents(event)
        }
    }

    /**
     * Maps each quartile to its VAST name: Second becomes Midpoint and Completed becomes Complete.
     */
    private fun resolveEventClass(event: AdEvent.QuartileAdEvent): KClass<out AdTrackingEvent> {
        return when (event.quartile) {
            Quartile.First -> AdTrackingEvent.FirstQuartile::class
            Quartile.Second -> AdTrackingEvent.Midpoint::class
            Quartile.Third -> AdTrackingEvent.ThirdQuartile::class
            Quartile.Completed -> AdTrackingEvent.Complete::class
        }
    }

    private fun resolveVastEventClass(event: AdEvent.VolumeChangedAdEvent): KClass<out AdTrackingEvent>? {
        return when {
            // Checked first, so muted true with previous true gives null, while muted true with
            // previous false gives Mute.
            event.isMuted == event.previousMutedState -> null
            event.isMuted -> AdTrackingEvent.Mute::class
            else -> AdTrackingEvent.Unmute::class
        }
    }
}
