package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.idleMainLooperUntil
import android.os.Handler
import android.os.Looper
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.ads.client.DefaultAdClient
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.ad.Ad2
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.SourceConfig2
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads3.AdEventBus
import com.bitmovin.player.core.ads3.AdEventReporter
import com.bitmovin.player.core.ads3.AdViewabilityTracker
import com.bitmovin.player.core.advertising.AdErrorEventEmitter
import com.bitmovin.player.core.advertising.AdPlayerManager
import com.bitmovin.player.core.advertising.AdSeekHandler
import com.bitmovin.player.core.advertising.AdsController
import com.bitmovin.player.core.advertising.ScheduledAdQueue
import com.bitmovin.player.core.advertising.SeekedOverAdFilter
import com.bitmovin.player.core.advertising.toInternalAdBreak
import com.bitmovin.player.core.advertising.AdLoaderManager
import com.bitmovin.player.core.advertising.AdScheduler
import com.bitmovin.player.core.advertising.AdSourceType2
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.fetch.FetcherFactory
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.live.PlaybackTimeUpdater
import com.bitmovin.player.core.macro.DynamicMacroProvider
import com.bitmovin.player.core.macroreplace.MacroExpander
import com.bitmovin.player.core.macroreplace.UrlMacroExpander
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.live.SyncSource
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.ObservableState
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlaybackStateStore
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.StateStore
import com.bitmovin.player.core.tracking.AdTrackingController
import com.bitmovin.player.core.tracking.TrackingPixelSender
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ads.AdServer
import stubs.media.MediaServer
import uy.com.tordevel.veratv.DeviceRunner

// An ad break as the SDK's own ad player plays it, built by AdComponentFactory: the ad loader (through the loader
// manager, which reports load errors) fetches the pre-roll's VAST from the stand-in ad server, the ad scheduler
// pauses the content, plays the ad (the clip the VAST names) on the ad player and reports the break's events, then
// the content goes on; a VAST that can't be read gives the ad error event and the content plays without a break. Both players are the
// playback part that the player graph builds behind the licence check (as in PlaybackBehindLicenceTest); no
// licence key is made and the check is not passed.
@RunWith(DeviceRunner::class)
class AdBreakPlaybackTest {
    private lateinit var media: MediaServer
    private val looper = Looper.getMainLooper()
    private val events = PlayerEventDispatcher(Handler(looper))
    private val seen = mutableListOf<Event>()
    private val config = PlayerConfig()
    private var content: PlaybackSessionGraph? = null
    private val adPlayer = PlaybackPlayer(PlayerEventDispatcher(Handler(looper)))

    private fun playback(eventEmitter: PlayerEventDispatcher, source: Source) =
        DefaultPlayerGraph.createPlayback(RuntimeEnvironment.getApplication(), config, config.createExoPlayerConfig(false), eventEmitter, source)

    private fun loadContent() {
        content = playback(events, Source.create(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd")))
    }

    /** The ad player: the playback part as a Player, which is what the SDK hands the ad scheduler. */
    private inner class PlaybackPlayer(private val eventEmitter: PlayerEventDispatcher) : Player, EventEmitter<Event> by eventEmitter {
        var playback: PlaybackSessionGraph? = null
        override val config = this@AdBreakPlaybackTest.config
        override var source: Source? = null
        override val currentTime get() = playback?.player?.currentTime ?: 0.0
        override val duration get() = source?.duration ?: -1.0
        override val isPlaying get() = playback?.player?.isPlaying ?: false
        override val isPaused get() = playback?.player?.isPaused ?: false
        override val isLive = false
        override val isCasting = false
        override val isDestroyed = false
        override val timeShift = 0.0
        override val maxTimeShift = 0.0
        override fun load(source: Source) {
            this.source = source
            playback = this@AdBreakPlaybackTest.playback(eventEmitter, source)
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
        override fun destroy() = unload()
    }

    // The player's store (its playback state, time and the content's source) and its scope.
    private val store = PlaybackStateStore(
        PlayerStateStore(StateStore(), PlayerStore.create(config)),
        PlaybackReducer(ObservableState(listOf("clip")), ObservableState("clip")),
    ).apply { unregister(SourceState("clip")) }
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create("Ads") {}

    // The main content around the ad break, as the SDK's content playback takes the scheduler's calls: the player's
    // play and pause put the intent into the store (core.state.play/pause) and the playback follows it.
    private val mainContent = object : BufferPolicy {
        override fun pause() {
            pause(store, events, false)
            content?.player?.pause()
        }
        override fun resume() {
            play(store, events)
            content?.player?.play()
        }
        override fun onAdBreaksPlayed(playedAdBreaks: List<PlayedAdBreak>) {}
    }

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val fetchers = FetcherFactory { url ->
        HttpTextFetcher(DefaultHttpDataSource.Factory().setConnectTimeoutMs(5000).setReadTimeoutMs(5000).createDataSource(), url)
    }
    private val adEventBus = AdEventBus()
    private val adVideoPlayer by lazy { PlayerWrapper(adPlayer) }

    // The ad's events (AdEventReporter on the ad player, as the advertising bundle joins it) go to the ad tracker, which
    // sends the VAST's tracking URLs through the macro replacer (no macro values configured).
    private val tracking by lazy {
        AdEventReporter(adVideoPlayer, { adEventBus.session }, adEventBus::setOptions)
        AdTrackingController(
            scope,
            TrackingPixelSender(fetchers, UrlMacroExpander(MacroExpander.Companion.create(), DynamicMacroProvider { macros, _ -> macros })),
            adEventBus,
        )
    }

    private val factory: AdComponentFactory by lazy {
        val meter = DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build()
        val callback = object : BitmovinAdCallback {
            override fun onAdClicked(ad: Ad2) {}
        }
        AdComponentFactory(
            scope,
            proxy<SyncController> { if (it == "getDuration") content?.sourceProvider?.source?.duration ?: -1.0 else null },
            events,
            mainContent,
            store,
            DefaultAdClient(
                fetchers,
            ),
            adEventBus,
            config,
            LinearAdResolver(callback, TransferListenerBandwidthMeter(meter, meter), config),
            proxy<AdViewabilityTracker.AdViewabilityTrackerFactory> { null },
        )
    }

    @Before
    fun startServers() {
        media = MediaServer.start()
        AdServer.start(media.base())
        for (type in listOf(PlayerEvent.AdManifestLoaded::class, PlayerEvent.AdBreakStarted::class, PlayerEvent.AdStarted::class,
            PlayerEvent.AdFinished::class, PlayerEvent.AdBreakFinished::class, PlayerEvent.AdError::class, PlayerEvent.Play::class,
            PlayerEvent.TimeChanged::class, PlayerEvent.PlaybackFinished::class)) {
            events.on(type) { seen += it }
        }
    }

    @After
    fun release() {
        content?.dispose()
        adPlayer.destroy()
        scope.cancel()
    }

    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + seen.map { it::class.simpleName }.distinct(), idleMainLooperUntil(done = done))

    private fun playPreRoll(vast: String) {
        val preRoll = factory.create(InternalAdItem(listOf(SourceConfig2.BitmovinConfig(AdServer.url(vast))), position = "pre"))
        loadContent()
        AdLoaderManager(mapOf(AdSourceType2.Bitmovin to factory.create(AdScheduler(events))), events).apply {
            addListener(AdErrorEventEmitter(events))
            remove(preRoll)
        }
        tracking
        factory.create(adVideoPlayer).scheduleAdBreak(preRoll)
        idleUntil { seen.any { it is PlayerEvent.PlaybackFinished } }
    }

    @Test
    fun aVastPreRollPlaysItsAdBreakAndTheContentGoesOn() {
        playPreRoll("vast.xml")

        val adEvents = seen.filter { it !is PlayerEvent.TimeChanged && it !is PlayerEvent.Play }.map { it::class }
        assertEquals(
            listOf(PlayerEvent.AdManifestLoaded::class, PlayerEvent.AdBreakStarted::class, PlayerEvent.AdStarted::class,
                PlayerEvent.AdFinished::class, PlayerEvent.AdBreakFinished::class, PlayerEvent.PlaybackFinished::class),
            adEvents,
        )
        val started = seen.filterIsInstance<PlayerEvent.AdStarted>().single()
        assertEquals(media.base() + "clip/manifest.mpd", started.ad!!.mediaFileUrl)
        assertEquals(started.ad, seen.filterIsInstance<PlayerEvent.AdFinished>().single().ad)
        // The ad server got the ad's impression and its start, quartile and complete trackers.
        assertEquals(
            listOf(1, 1, 1, 1, 1, 1),
            listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete").map { AdServer.requestCount("/track/$it") },
        )
        // The content starts only after the ad break and plays to its end.
        val contentTimes = seen.dropWhile { it !is PlayerEvent.AdBreakFinished }.filterIsInstance<PlayerEvent.TimeChanged>().map { it.time }
        assertTrue("content time after the break: $contentTimes", contentTimes.isNotEmpty() && contentTimes.last() > 3.0)
        assertTrue(seen.takeWhile { it !is PlayerEvent.AdBreakFinished }.none { it is PlayerEvent.TimeChanged })
    }

    @Test
    fun aBrokenVastGivesTheAdErrorAndTheContentPlaysWithoutABreak() {
        playPreRoll("vast-broken.xml")

        val errors = seen.filterIsInstance<PlayerEvent.AdError>()
        assertEquals(100, errors.first().code) // the VAST error code of an XML parsing error
        assertEquals(AdServer.url("vast-broken.xml"), errors.first().adItem!!.sources.single().tag)
        assertTrue(seen.none { it is PlayerEvent.AdBreakStarted || it is PlayerEvent.AdStarted })
        assertTrue(seen.filterIsInstance<PlayerEvent.TimeChanged>().last().time > 3.0)
    }

    @Test
    fun aVmapsPreRollPlaysFirstAndItsMidRollWhenTheContentsTimeReachesIt() {
        // AdsController schedules from the store's playback time, which PlaybackTimeUpdater takes from the content.
        val schedule = AdScheduler(events)
        val rescheduling = ScheduledAdQueue(schedule)
        val controller = AdsController(
            store, events, scope, config,
            AdLoaderManager(mapOf(AdSourceType2.Bitmovin to factory.create(schedule)), events).apply { addListener(AdErrorEventEmitter(events)) },
            AdPlayerManager(mapOf(AdSourceType2.Bitmovin to factory.create(adVideoPlayer)), events),
            null, schedule, rescheduling, AdSeekHandler(schedule, rescheduling, SeekedOverAdFilter()), proxy<SourceList> { null },
        )
        PlaybackTimeUpdater(scope, store, proxy<SyncSource> { if (it == "getCurrentTime") content?.player?.currentTime ?: 0.0 else null }, null)
        shadowOf(looper).idle()
        loadContent()
        // The ad item as the player config names it: the stand-in's VMAP as a pre-roll.
        val vmapItem = AdItem("pre", AdSource(AdSourceType.Bitmovin, AdServer.url("vmap.xml"))).toInternalAdBreak(events)!!
        controller.add(factory.create(vmapItem))
        mainContent.resume()
        idleUntil { seen.any { it is PlayerEvent.PlaybackFinished } && seen.count { it is PlayerEvent.AdBreakFinished } == 2 }

        val breaks = seen.filter { it is PlayerEvent.AdBreakStarted || it is PlayerEvent.AdBreakFinished }
        assertEquals(listOf("preroll", "preroll", "midroll-1", "midroll-1"), breaks.map {
            (it as? PlayerEvent.AdBreakStarted)?.adBreak?.id ?: (it as PlayerEvent.AdBreakFinished).adBreak?.id
        })
        // The mid-roll starts when the content's time has reached 2 s, and the content goes on to its end after it.
        val midRoll = seen.indexOf(breaks[2])
        val timesBefore = seen.subList(0, midRoll).filterIsInstance<PlayerEvent.TimeChanged>().map { it.time }
        assertTrue("content time before the mid-roll: $timesBefore", timesBefore.last() in 1.9..3.0)
        val timesAfter = seen.subList(midRoll, seen.size).dropWhile { it !is PlayerEvent.AdBreakFinished }
            .filterIsInstance<PlayerEvent.TimeChanged>().map { it.time }
        assertTrue("content time after the mid-roll: $timesAfter", timesAfter.isNotEmpty() && timesAfter.last() > 3.0)
        assertTrue(seen.none { it is PlayerEvent.AdError })
        controller.release()
    }
}
