/*
 * Turns the scheduler's callback into a suspending call, and checks an ad's tracking events for a
 * ViewableImpression.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.ad.InternalAd
import com.bitmovin.player.core.ad.LinearAdItem
import com.bitmovin.player.core.ads3.AdTrackingEvent
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the scheduler's callback delivers a PlayoutResult; a second call of that callback
 * would make resume throw.
 */
internal suspend fun awaitAdResult(
    scheduler: AdScheduler,
    adItem: LinearAdItem,
    action: () -> Double?,
): PlayoutResult = suspendCoroutine { continuation ->
    scheduler.schedule(adItem, action) { playoutResult -> continuation.resume(playoutResult) }
}

/**
 * Returns true at the first ViewableImpression; an empty event list gives false.
 */
internal fun hasErrors(ad: InternalAd): Boolean {
    for (event in ad.trackingEvents) {
        when (event) {
            is AdTrackingEvent.ViewableImpression -> return true
            else -> {
            }
        }
    }
    return false
}
