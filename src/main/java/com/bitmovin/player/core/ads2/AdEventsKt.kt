/*
 * Wraps ad events and ad-load steps behind small internal entry points, each of which hands off to
 * a private sender. The manifest helpers build a PlayerEvent from the given break (and content
 * time) and emit it on the DispatchListener. The load-error helper passes the error's code and
 * message to an AdErrorCallback. startLoading rebuilds the controller's current break around one
 * progressive ad, then marks the item as loaded.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.InternalAdBreak
import com.bitmovin.player.core.ad.DefaultLinearAd
import com.bitmovin.player.core.ad.AdSourceConfig.ProgressiveConfig
import com.bitmovin.player.core.advertising.setStatus
import com.bitmovin.player.core.advertising.AdErrorCallback
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdLoadState
import com.bitmovin.player.core.dispatch.DispatchListener
import app.error.ErrorSource
import java.util.UUID
import kotlin.time.DurationUnit

private fun sendAdManifestLoaded(
    dispatchListener: DispatchListener,
    adBreak: AdBreak,
    contentTime: Long
) {
    // The same break is passed as both of the first two event arguments.
    val adManifestLoadedEvent = PlayerEvent.AdManifestLoaded(
        adBreak,
        adBreak,
        contentTime,
    )

    dispatchListener.emit(adManifestLoadedEvent)
}

internal fun DispatchListener.emitAdManifestLoaded(adBreak: AdBreak, contentTime: Long) {
    sendAdManifestLoaded(this, adBreak, contentTime)
}

private fun sendAdManifestLoad(
    dispatchListener: DispatchListener,
    adBreak: InternalAdBreak,
) {
    val adManifestLoadEvent = PlayerEvent.AdManifestLoad(
        adBreak,
        adBreak
    )

    dispatchListener.emit(adManifestLoadEvent)
}

internal fun DispatchListener.emitAdManifestLoad(adBreak: InternalAdBreak) {
    sendAdManifestLoad(this, adBreak)
}

private fun sendLoadError(callback: AdErrorCallback, adItem: AdItemController, error: ErrorSource) {
    // Only the wrapped error's code and message are passed on, and the last argument is always
    // null.
    callback.emitAdError(
        adItem,
        error.error.errorCode,
        error.error.message,
        null
    )
}

internal fun emitLoadError(callback: AdErrorCallback, adItem: AdItemController, error: ErrorSource) {
    sendLoadError(callback, adItem, error)
}

internal fun startLoading(adItem: AdItemController, progressive: ProgressiveConfig, scheduleTime: Double) {
    sendLoadRequest(adItem, progressive, scheduleTime)
}

private fun sendLoadRequest(adItem: AdItemController, progressive: ProgressiveConfig, scheduleTime: Double) {

    val breakId = adItem.adBreakFlow.value.id
    // If updateScheduleTime returns null, the break is scheduled at positive infinity.
    val preTime = adItem.updateScheduleTime(scheduleTime) ?: Double.POSITIVE_INFINITY

    val contentDuration = adItem.adItemFlow.value.replaceContentDuration

    // Stays null when the configured replace-content duration has no playback value.
    val replaceContent =
        contentDuration.getPlaybackValue()?.toDouble(DurationUnit.SECONDS)

    // One ad with a random UUID id, zero duration and a zero skip offset, pointing at the
    // progressive URL.
    val ads = listOf(
        DefaultLinearAd(
            id = UUID.randomUUID().toString(),
            skippableAfter = 0.0,
            duration = 0.0,
            mediaFileUrl = progressive.url
        )
    )

    val callback: NextAdCallback = DefaultNullCallback;

    val updatedAdBreak = BitmovinAdBreak(
        id = breakId,
        scheduleTime = preTime,
        replaceContentDuration = replaceContent,
        ads = ads,
        adBuffet = callback
    )

    adItem.updateAdBreak(updatedAdBreak)

    // The status is set only after the rebuilt break has been stored on the item.
    adItem.setStatus(AdLoadState.LOADED);

}
