package com.bitmovin.player.core.factory

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.media3.datasource.DefaultHttpDataSource
import app.ads.client.DefaultAdClient
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ad.InternalAd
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
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.advertising.AdLifecycle
import com.bitmovin.player.core.advertising.AdListObserver
import com.bitmovin.player.core.advertising.AdLoaderManager
import com.bitmovin.player.core.advertising.AdPlayback
import com.bitmovin.player.core.advertising.AdPlayerView
import com.bitmovin.player.core.advertising.AdPlayerManager
import com.bitmovin.player.core.advertising.AdScheduleController
import com.bitmovin.player.core.advertising.AdScheduler
import com.bitmovin.player.core.advertising.AdItemLoader
import com.bitmovin.player.core.advertising.AdSessionHandle
import com.bitmovin.player.core.advertising.AdSeekHandler
import com.bitmovin.player.core.advertising.AdHandlerType
import com.bitmovin.player.core.advertising.AdsController
import com.bitmovin.player.core.advertising.LazyAdvertisingBundle
import com.bitmovin.player.core.advertising.ObservableViewGroup
import com.bitmovin.player.core.advertising.ScheduledAdQueue
import com.bitmovin.player.core.advertising.SeekedOverAdFilter
import com.bitmovin.player.core.advertising.ViewVisibilityCalculator
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.scope.SessionScopeApi
import com.bitmovin.player.core.factory.scope.SessionScopeFactory
import com.bitmovin.player.core.fetch.FetcherFactory
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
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
 * The ad parts of a playback session, as the first commit's session scope gives them to AdManager (PlayerImpl's ad
 * player controller): the ad view group, the ad event bus (AdManager's ad event consumer) whose ads' tracking URLs
 * AdTrackingController sends, and the advertising bundle that AdManager creates when the player config's schedule
 * names an ad, else on the first scheduled ad: AdsController schedules the breaks from the session's playback time;
 * AdLoaderManager loads them and AdPlayerManager plays them, each through the ad components of the break's source
 * type ([adBreakStore], AdSourceManager's place, given the SDK's own AdComponentFactory); AdScheduleController keeps
 * the public schedule.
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
    private val adBreakStore: (bitmovinAds: ComponentFactories, adViewGroup: ObservableViewGroup) -> AdBreakStore,
) : SessionScopeFactory, SessionScopeApi {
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

        /** The ad player's volume, which each ad's session takes (as the first commit's ad player takes the store's). */
        private var volume = 100
        private var muted = false

        override fun load(source: Source) {
            unload()
            this.source = source
            playback = DefaultPlayerGraph.createPlayback(context, config, config.createExoPlayerConfig(true), adEventEmitter, source)
                .also { it.volume = volume; if (muted) it.mute() }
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

        override fun getVolume() = volume

        override fun setVolume(volume: Int) {
            this.volume = volume.coerceIn(0..100)
            playback?.volume = this.volume
        }

        override fun isMuted() = muted

        override fun mute() {
            muted = true
            playback?.mute()
        }

        override fun unmute() {
            muted = false
            playback?.unmute()
        }

        override fun isStalled() = playback?.player?.isStalled() ?: false

        override fun destroy() {
            unload()
            isDestroyed = true
        }
    }

    private val adEventEmitter = PlayerEventDispatcher(Handler(Looper.myLooper() ?: Looper.getMainLooper()))

    /** The ad events of the session's ads (AdManager's ad event consumer). */
    val adEventBus = AdEventBus()
    private val fetchers = FetcherFactory { url -> HttpTextFetcher(DefaultHttpDataSource.Factory().createDataSource(), url) }

    /** Sends the ads' tracking URLs (AdManager's ad tracker, which disposes it). */
    val tracking = AdTrackingController(
        scope,
        TrackingPixelSender(fetchers, UrlMacroExpander(MacroExpander.Companion.create(), DynamicMacroProvider { macros, _ -> macros })),
        adEventBus,
    )

    /** The graph is the session's scope, too: it has the session's parts. */
    override fun createSessionScope(): SessionScopeApi = this

    override fun createAdvertisingBundle(): LazyAdvertisingBundle {
        val videoPlayer = PlayerWrapper(AdVideoPlayer())
        val viewVisibility = ViewVisibilityCalculator(adViewGroup)
        val factory = AdComponentFactory(
            scope, timeService, eventEmitter,
            AdPlaybackCoordinator(
                store, eventEmitter, playbackTimeProvider, playbackService,
                DefaultReplaceContentDurationPolicy(), ReplaceContentDurationCalculator(),
            ),
            store, DefaultAdClient(fetchers), adEventBus, playerConfig,
            LinearAdResolver(
                object : BitmovinAdCallback {
                    override fun onAdClicked(ad: InternalAd) {}
                },
                bandwidthMeter, playerConfig,
            ),
            object : AdViewabilityTracker.AdViewabilityTrackerFactory {
                override fun create(ad: InternalAd, adPlayer: Player, config: AdViewabilityTracker.Config) =
                    AdViewabilityTrackerImpl(ad, adPlayer, config, adEventBus, viewVisibility, eventEmitter, scope)
            },
        )
        val adBreaks = adBreakStore(factory, adViewGroup)
        val schedule = AdScheduler(eventEmitter)
        val rescheduling = ScheduledAdQueue(schedule)

        @Suppress("UNCHECKED_CAST")
        val adPlayer = AdPlayerManager(adBreaks.getAdBreaksOf(videoPlayer) as Map<AdHandlerType, AdPlayback>, eventEmitter)

        @Suppress("UNCHECKED_CAST")
        val adLoader = AdLoaderManager(adBreaks.getAdBreaksFor(videoPlayer, schedule) as Map<AdHandlerType, AdItemLoader>, eventEmitter)
            .apply { addListener(AdErrorEventEmitter(eventEmitter)) }
        val adsController = AdsController(
            store, eventEmitter, scope, playerConfig, adLoader, adPlayer, adViewGroup.viewGroup, schedule, rescheduling,
            AdSeekHandler(schedule, rescheduling, SeekedOverAdFilter()), sourceProvider,
        )
        return LazyAdvertisingBundle(
            object : AdSessionHandle {
                override fun getAdSource() = videoPlayer

                override fun dispose() = videoPlayer.destroy()
            },
            AdPlayerView(context, videoPlayer, adViewGroup.viewGroup),
            adPlayer,
            adLoader,
            StartedAdsController(adsController),
            schedule,
            AdEventReporter(videoPlayer, { adEventBus.session }, adEventBus::setOptions),
            adBreaks,
            AdScheduleController(scope, schedule, eventEmitter),
        )
    }

    /** AdsController clears its schedule when it starts (resetSchedule, on its first dispatch): items added before wait for that. */
    private inner class StartedAdsController(private val adsController: AdsController) :
        AdLifecycle by adsController, AdListObserver by adsController {
        private var pending: MutableList<AdItemController>? = mutableListOf()

        init {
            scope.launch(scope.dispatchers.main) {
                pending?.forEach(adsController::add)
                pending = null
            }
        }

        override fun add(adItemController: AdItemController) {
            pending?.add(adItemController) ?: adsController.add(adItemController)
        }
    }
}
