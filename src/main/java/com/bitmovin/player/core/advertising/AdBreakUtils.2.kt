/*
 * Suspends until an ad item controller's load state settles, and pushes schedule-time changes into
 * the controller's ad break. awaitLoadedStatus turns the controller's status listeners into a flow
 * that first emits the current state and then every change, and it stops at the first LOADED or
 * terminal state. applyScheduleTime and AdItemController.updateScheduleTime call each other; the
 * second call sees an unchanged time, so the loop ends. The two source helpers read only the last
 * configured source of the ad item.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.toAdSourceType
import com.bitmovin.player.core.ads2.BitmovinAdBreak
import com.bitmovin.player.core.ima.DefaultImaAdBreak
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.yield

/**
 * Returns at once if the current state already qualifies. When first() stops collecting, the
 * awaitClose block removes the listener. yield then suspends once so other coroutines can run
 * before the caller goes on.
 */
internal suspend fun awaitLoadedStatus(adItemController: AdItemController): AdLoadState {
  val loadState = createStatusFlow(adItemController).first { it.isTerminal || it == AdLoadState.LOADED }
  yield()
  return loadState
}

private fun createStatusFlow(adItemController: AdItemController): Flow<AdLoadState> {
  // Listeners are called synchronously from the loadState setter, so trySend never suspends the
  // caller.
  return callbackFlow {
    // Emit the current state first
    trySend(adItemController.loadState)

    val listener = object : AdStateListener {
      override fun onStateChanged(controller: AdItemController, state: AdLoadState) {
        trySend(state)
      }
    }

    // Subscribe
    adItemController.addStatusListener(listener)

    // When the scope is cancelled / collectors stop, clean up
    awaitClose { adItemController.removeStatusListener(listener) }
  }
}

/**
 * For example, with scheduleTime null, updateScheduleTime(5.0) stores 5.0, then calls this with
 * 5.0. The nested updateScheduleTime sees the same time and returns the parsed offset, which the
 * ad break gets unless it already holds it. A null parse result becomes +infinity.
 */
internal fun AdItemController.applyScheduleTime(scheduleTime: Double?) {
  // Unresolved schedule times map to positive infinity
  val scheduleOffset = updateScheduleTime(scheduleTime) ?: Double.POSITIVE_INFINITY

  if (adBreakFlow.value.scheduleTime == scheduleOffset) {
    return
  }

  // Each known ad break type is copied so that only scheduleTime changes; any other type throws
  // IllegalStateException.
  val updatedAdBreak = when (val adBreak = adBreakFlow.value) {
    is DefaultAdBreak -> adBreak.copy(scheduleTime = scheduleOffset)
    is BitmovinAdBreak -> adBreak.copy(scheduleTime = scheduleOffset)
    is DefaultImaAdBreak -> adBreak.copy(scheduleTime = scheduleOffset)
    else -> error("Unhandled ad break type")
  }

  updateAdBreak(updatedAdBreak)
}

/**
 * Null when the item has no sources.
 */
internal fun AdItemController.getAdSourceType(): AdSourceType? =
  adItemFlow.value.sources.lastOrNull()?.let { sourceConfig ->
    sourceConfig.toAdSourceType()
  }

/**
 * False for an empty source list.
 */
internal fun AdItemController.isCurrentAdOfKind(): Boolean {
  return adItemFlow.value.sources.lastOrNull() is AdSourceConfig.InterstitialConfig
}
