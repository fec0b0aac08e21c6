/*
 * Groups the advertising components so they can be handed around and torn down together. dispose
 * releases the session handle, view handler, player, loader, scheduler, event reporter and break
 * store. The ad schedule and the public ad break schedule are not released here.
 */
package com.bitmovin.player.core.advertising

import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads3.AdEventReporter

internal data class LazyAdvertisingBundle(
    private val lazyVideoAdPlayer: AdSessionHandle,
    val adViewHandler: AdPlayerView,
    val adPlayer: AdPlayback,
    val adLoader: AdItemLoader,
    val adScheduler: AdLifecycle,
    val adSchedule: AdQueue,
    private val adPlayerTrackingEventTranslator: AdEventReporter,
    val advertisingFactory: AdBreakStore,
    val publicAdBreakSchedule: AdScheduleController,
) : Disposable {
    /**
     * Read through the session handle on every access instead of being stored in the bundle.
     */
    val videoPlayer: PlayerWrapper
        get() = lazyVideoAdPlayer.adSource

    override fun dispose() {
        // Destroys the ad player; one that was never requested is not created.
        lazyVideoAdPlayer.dispose()
        adViewHandler.dispose()
        adPlayer.release()
        adLoader.release()
        adScheduler.release()
        adPlayerTrackingEventTranslator.dispose()
        advertisingFactory.dispose()
    }
}
