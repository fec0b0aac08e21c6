/*
 * Builds the ad components for a player: a controller with its own ad break for each ad item, a
 * loader for an ad schedule, and an ad player around a video player. All three create overloads
 * draw on the dependencies held by the constructor, so the event emitter, time source and
 * coroutine scope are shared by every object they produce. The ad player and its playback
 * controller are built to send events through one forwarder. It receives the BufferPolicy passed
 * in as controls as its main content.
 */
package com.bitmovin.player.core.ads2

import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads3.AdsListenerRegistry
import com.bitmovin.player.core.ads3.AdViewabilityTracker.AdViewabilityTrackerFactory
import app.ads.models.AdClient
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdQueue
import com.bitmovin.player.core.advertising.AdHandlerType
import com.bitmovin.player.core.advertising.parseAdOffset
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.vmap.VmapAdBreakMapper
import java.util.UUID
import kotlin.time.DurationUnit

internal class AdComponentFactory(
    private val coroutineScope: CoroutineScopeProvider,
    private val timeService: SyncController,
    private val eventEmitter: DispatchListener,
    private val controls: BufferPolicy,
    private val store: PlaybackStateSource,
    private val adClient: AdClient,
    private val adEventConsumer: AdsListenerRegistry,
    private val playerConfig: PlayerConfig,
    private val vastResponseMapper: ComponentFactory,
    private val adViewabilityImpressionTrackerFactory: AdViewabilityTrackerFactory,
) : ComponentFactories {

    /**
     * Each call wraps the item in a new ad break with a random UUID id and an empty ad list, so
     * two calls for the same item never share a break. The schedule time is the item's offset
     * parsed against the current duration. When that parse gives null, the break is scheduled at
     * positive infinity, after every finite content position. The replace-content duration is
     * converted to a Double in seconds, for example 90 s becomes 90.0, and it stays null when the
     * item has no playback value.
     */
    override fun create(adItem: InternalAdItem): AdItemController {
        return AdItemController(
            adItem = adItem,
            adHandler = AdHandlerType.Bitmovin,
            adBreak = DefaultAdBreak(
                id = UUID.randomUUID().toString(),
                scheduleTime = adItem.parseAdOffset(timeService.duration)
                    ?: Double.POSITIVE_INFINITY,
                ads = emptyList(),
                replaceContentDuration = adItem.replaceContentDuration.getPlaybackValue()?.toDouble(DurationUnit.SECONDS),
            )
        )
    }

    /**
     * Each loader gets its own VmapAdBreakMapper, built on the same emitter and time service that
     * the loader itself receives, so VMAP breaks are timed against the same clock.
     */
    override fun create(adSchedule: AdQueue): AdLoader {
        return AdLoader(
            adClient = adClient,
            vastResponseMapper = vastResponseMapper,
            coroutineScope = coroutineScope,
            timeService = timeService,
            eventEmitter = eventEmitter,
            vmapAdTranslator = VmapAdBreakMapper(eventEmitter, timeService),
            adSchedule = adSchedule
        )
    }

    override fun create(videoAdPlayer: PlayerWrapper): BitmovinAdPlayer {
        // A single forwarder bound to this video player is handed to both the playback controller
        // and the ad player, so their ad events go out through the same path.
        val eventForwarder = AdEventForwarder(eventEmitter = eventEmitter, adPlayer = videoAdPlayer)
        // The shouldPlayAdBreak setting is read from the player config when the ad player is
        // built, not on each break.
        return BitmovinAdPlayer(
            adPlaybackHandler = AdPlaybackController(
                adPlayer = videoAdPlayer,
                adEventSender = eventForwarder,
                store = store,
                adEventConsumer = adEventConsumer,
                adViewabilityImpressionTrackerFactory = adViewabilityImpressionTrackerFactory
            ),
            mainContent = controls,
            adEventSender = eventForwarder,
            videoAdPlayer = videoAdPlayer,
            adEventConsumer = adEventConsumer,
            shouldPlayAdBreak = playerConfig.advertisingConfig.shouldPlayAdBreak,
            coroutineScope = coroutineScope,
        )
    }
}
