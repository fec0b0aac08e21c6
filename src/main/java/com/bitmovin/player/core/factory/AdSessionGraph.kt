package com.bitmovin.player.core.factory

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.datasource.DefaultHttpDataSource
import app.ads.client.DefaultAdClient
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.ad.Ad2
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.SourceConfig2
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads2.AdComponentFactory
import com.bitmovin.player.core.ads2.AdPlaybackCoordinator
import com.bitmovin.player.core.ads2.BitmovinAdCallback
import com.bitmovin.player.core.ads2.ComponentFactories
import com.bitmovin.player.core.ads2.DefaultReplaceContentDurationPolicy
import com.bitmovin.player.core.ads2.HttpTextFetcher
import com.bitmovin.player.core.ads2.LinearAdResolver
import com.bitmovin.player.core.ads2.ReplaceContentDurationCalculator
import com.bitmovin.player.core.ads3.AdEventBus
import com.bitmovin.player.core.ads3.AdEventReporter
import com.bitmovin.player.core.ads3.AdViewabilityTracker
import com.bitmovin.player.core.ads3.AdViewabilityTrackerImpl
import com.bitmovin.player.core.advertising.AdBreakStore
import com.bitmovin.player.core.advertising.AdErrorEventEmitter
import com.bitmovin.player.core.advertising.AdLoaderManager
import com.bitmovin.player.core.advertising.AdPlayback
import com.bitmovin.player.core.advertising.AdPlayerController
import com.bitmovin.player.core.advertising.AdPlayerManager
import com.bitmovin.player.core.advertising.AdScheduleController
import com.bitmovin.player.core.advertising.AdScheduler
import com.bitmovin.player.core.advertising.AdSeekHandler
import com.bitmovin.player.core.advertising.AdSourceType2
import com.bitmovin.player.core.advertising.AdsController
import com.bitmovin.player.core.advertising.ObservableViewGroup
import com.bitmovin.player.core.advertising.ScheduledAdQueue
import com.bitmovin.player.core.advertising.SeekedOverAdFilter
import com.bitmovin.player.core.advertising.ViewVisibilityCalculator
import com.bitmovin.player.core.advertising.toAdItem
import com.bitmovin.player.core.advertising.toInternalAdBreak
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.dispatch.emitContextuallyUnsupported
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.fetch.FetcherFactory
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.interstitial3.InterstitialUpdate
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.macro.DynamicMacroProvider
import com.bitmovin.player.core.macroreplace.MacroExpander
import com.bitmovin.player.core.macroreplace.UrlMacroExpander
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.tracking.AdTrackingController
import com.bitmovin.player.core.tracking.TrackingPixelSender
import kotlinx.coroutines.launch

/**
 * The ad chain of a playback session, as the first commit's AdManager (its ad player controller) builds it through
 * the advertising bundle: created when the player config's schedule names an ad, else on the first scheduled ad.
 * AdsController schedules the breaks from the session's playback time; AdLoaderManager loads them and AdPlayerManager
 * plays them, each through the ad components of the break's source type ([adBreakStore]; without it the SDK's own
 * AdComponentFactory serves Bitmovin and progressive items, as AdSourceManager does); AdScheduleController keeps the
 * public schedule and AdTrackingController sends the ads' tracking URLs.
 * AdManager itself is out: it names IMA's AdsLoaderController, the Dagger session scope and volume members that
 * the public Player lacks.
 */
internal class AdSessionGraph(
    private val context: Context,
    private val playerConfig: PlayerConfig,
    private val eventEmitter: PlayerEventDispatcher,
    private val store: PlaybackStateSource,
    private val scope: CoroutineScopeProvider,
    private val timeService: SyncController,
    private val playbackTimeProvider: SyncSource,
    private val playbackService: PlaybackController,
    private val sourceProvider: SourceList,
    private val bandwidthMeter: TransferListenerBandwidthMeter,
    /** The ad breaks of each ad source type, given the SDK's own ad factory (AdSourceManager's place in the graph). */
    private val adBreakStore: (bitmovinAds: ComponentFactories, adViewGroup: ObservableViewGroup) -> AdBreakStore?,
) : AdPlayerController {
    /** The view group the ads are shown in (AdvertisingApiImpl.setViewGroup). */
    val adViewGroup = ObservableViewGroup(null)

    /**
     * The ads' player: a playback session of its own in this session, behind the content's licence, on a config whose
     * fields keep their defaults (as PlayerConfigSanitizer's). The first commit's createPlayerWithFactory builds a
     * player with its own licence check of a fixed "advertising" key, which the licence server refuses.
     */
    private inner class AdVideoPlayer : Player, EventEmitter<Event> by adEventEmitter {
        private var playback: PlaybackSessionGraph? = null
        override val config = PlayerConfig()
        override var source: Source? = null
        override val currentTime get() = playback?.player?.currentTime ?: 0.0
        override val duration get() = source?.duration ?: -1.0
        override val isPlaying get() = playback?.player?.isPlaying ?: false
        override val isPaused get() = playback?.player?.isPaused ?: false
        override val isLive get() = playback?.player?.isLive ?: false
        override val isCasting = false
        override var isDestroyed = false
        override val timeShift = 0.0
        override val maxTimeShift = 0.0

        override fun load(source: Source) {
            unload()
            this.source = source
            playback = DefaultPlayerGraph.createPlayback(context, config, config.createExoPlayerConfig(true), adEventEmitter, source)
        }

        override fun load(sourceConfig: SourceConfig) = load(Source.create(sourceConfig))

        override fun unload() {
            source = null
            playback?.dispose()
            playback = null
        }

        override fun play() {
            playback?.player?.play()
        }

        override fun pause() {
            playback?.player?.pause()
        }

        override fun seek(time: Double) {
            playback?.player?.seek(time)
        }

        override fun timeShift(offset: Double) {}

        override fun destroy() {
            unload()
            isDestroyed = true
        }
    }

    private val adEventEmitter = PlayerEventDispatcher(Handler(Looper.myLooper() ?: Looper.getMainLooper()))

    /** The chain, once an ad is scheduled. */
    private inner class Chain : Disposable {
        val adEventBus = AdEventBus()
        private val fetchers = FetcherFactory { url -> HttpTextFetcher(DefaultHttpDataSource.Factory().createDataSource(), url) }
        val videoPlayer = PlayerWrapper(AdVideoPlayer())
        private val tracking = AdTrackingController(
            scope,
            TrackingPixelSender(fetchers, UrlMacroExpander(MacroExpander.Companion.create(), DynamicMacroProvider { macros, _ -> macros })),
            adEventBus,
        )
        private val adEventReporter = AdEventReporter(videoPlayer, { adEventBus.session }, adEventBus::setOptions)
        private val viewVisibility = ViewVisibilityCalculator(adViewGroup)
        val factory = AdComponentFactory(
            scope, timeService, eventEmitter,
            AdPlaybackCoordinator(
                store, eventEmitter, playbackTimeProvider, playbackService,
                DefaultReplaceContentDurationPolicy(), ReplaceContentDurationCalculator(),
            ),
            store, DefaultAdClient(fetchers), adEventBus, playerConfig,
            LinearAdResolver(
                object : BitmovinAdCallback {
                    override fun onAdClicked(ad: Ad2) {}
                },
                bandwidthMeter, playerConfig,
            ),
            object : AdViewabilityTracker.AdViewabilityTrackerFactory {
                override fun create(ad: Ad2, adPlayer: Player, config: AdViewabilityTracker.Config) =
                    AdViewabilityTrackerImpl(ad, adPlayer, config, adEventBus, viewVisibility, eventEmitter, scope)
            },
        )
        /** The ad breaks by source type (PlaybackSessionGraph gives AdSourceManager with IMA). */
        val adBreaks = adBreakStore(factory, adViewGroup)
        val schedule = AdScheduler(eventEmitter)
        private val rescheduling = ScheduledAdQueue(schedule)

        @Suppress("UNCHECKED_CAST")
        val adPlayer = AdPlayerManager(
            adBreaks?.getAdBreaksOf(videoPlayer) as Map<AdSourceType2, AdPlayback>? ?: mapOf(AdSourceType2.Bitmovin to factory.create(videoPlayer)),
            eventEmitter,
        )

        @Suppress("UNCHECKED_CAST")
        private val adLoader = AdLoaderManager(
            adBreaks?.getAdBreaksFor(videoPlayer, schedule) as Map<AdSourceType2, com.bitmovin.player.core.advertising.AdScheduler2>?
                ?: mapOf(AdSourceType2.Bitmovin to factory.create(schedule)),
            eventEmitter,
        ).apply { addListener(AdErrorEventEmitter(eventEmitter)) }
        val adsController = AdsController(
            store, eventEmitter, scope, playerConfig, adLoader, adPlayer, adViewGroup.viewGroup, schedule, rescheduling,
            AdSeekHandler(schedule, rescheduling, SeekedOverAdFilter()), sourceProvider,
        )
        val publicSchedule = AdScheduleController(scope, schedule, eventEmitter)
        /** AdsController clears its schedule when it starts (reset2, on its first dispatch): items wait for that. */
        private var pending: MutableList<InternalAdItem>? = mutableListOf()

        init {
            scope.launch(scope.dispatchers.main) {
                pending?.forEach(::add)
                pending = null
            }
        }

        fun schedule(adItem: InternalAdItem) {
            pending?.add(adItem) ?: add(adItem)
        }

        private fun add(adItem: InternalAdItem) {
            createAdItemController(adItem)?.let(adsController::add)
        }

        /** AdSourceManager.findAdBreak without an IMA factory: the SDK's own ad breaks, and Ima items are unsupported. */
        fun createAdItemController(adItem: InternalAdItem) = adBreaks?.findAdBreak(adItem) ?: when (adItem.sources.firstOrNull()) {
            is SourceConfig2.BitmovinConfig, is SourceConfig2.ProgressiveConfig -> factory.create(adItem)
            is SourceConfig2.ImaConfig2 -> null.also {
                eventEmitter.emitContextuallyUnsupported("Cannot schedule Ads of source type IMA without the IMA SDK. ")
            }
            else -> null
        }

        override fun dispose() {
            videoPlayer.unload()
            adPlayer.release()
            adLoader.release()
            adsController.release()
            adEventReporter.dispose()
            tracking.dispose()
            adBreaks?.dispose()
            videoPlayer.destroy()
        }
    }

    private var chain: Chain? = null

    init {
        // As AdManager: the chain is built at once only when the configured schedule maps to an ad.
        val configured = playerConfig.advertisingConfig.schedule.mapNotNull { it.toInternalAdBreak(eventEmitter) }
        configured.forEach(::scheduleAdItem)
    }

    private fun chain() = chain ?: Chain().also { chain = it }

    override fun scheduleAdItem(adItem: InternalAdItem) = chain().schedule(adItem)

    override fun getSchedule(): List<AdItem> = chain?.schedule?.schedule?.value.orEmpty().map { it.adItemFlow.value.toAdItem() }

    override fun isAd() = chain?.adPlayer?.isAd() ?: false

    override fun getCurrentTime() = chain?.videoPlayer?.currentTime ?: 0.0

    override fun getDuration() = chain?.adPlayer?.duration ?: -1.0

    override fun isPaused() = chain?.videoPlayer?.isPaused ?: false

    override fun isPlaying() = chain?.videoPlayer?.isPlaying ?: false

    override fun isStalled() = false

    override fun isBuffering() = chain?.adsController?.isReady() ?: false

    override fun onInterstitialUpdate(interstitialUpdate: InterstitialUpdate) {
        chain?.adsController?.onInterstitialUpdate(interstitialUpdate)
    }

    override fun pause() {
        chain?.adPlayer?.pause()
    }

    override fun play() {
        val chain = chain ?: return
        chain.adPlayer.play()
        chain.adsController.reset()
    }

    override fun skipAd() {
        chain?.adPlayer?.skip()
    }

    // The public Player has no volume: the ad player keeps its own.
    override fun mute() {}

    override fun unmute() {}

    override fun setVolume(volume: Int) {}

    override fun dispose() {
        chain?.dispose()
        chain = null
    }
}
