package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.idleMainLooperUntil
import android.os.Handler
import android.os.Looper
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import app.ads.client.DefaultAdClient
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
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
import com.bitmovin.player.core.ads3.AdViewabilityTracker
import com.bitmovin.player.core.advertising.AdErrorEventEmitter
import com.bitmovin.player.core.advertising.AdLoaderManager
import com.bitmovin.player.core.advertising.AdScheduler
import com.bitmovin.player.core.advertising.AdSourceType2
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.fetch.FetcherFactory
import com.bitmovin.player.core.http.TransferListenerBandwidthMeter
import com.bitmovin.player.core.live.SyncController
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.LocalSource
import com.bitmovin.player.core.state.ObservableState
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlaybackStateSource
import java.lang.reflect.Proxy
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
    private val content = playback(events)
    private val adPlayer = PlaybackPlayer(PlayerEventDispatcher(Handler(looper)))

    private fun playback(eventEmitter: PlayerEventDispatcher) =
        DefaultPlayerGraph.createPlayback(RuntimeEnvironment.getApplication(), looper, config, config.createExoPlayerConfig(false), eventEmitter)

    /** The ad player: the playback part as a Player, which is what the SDK hands the ad scheduler. */
    private inner class PlaybackPlayer(eventEmitter: PlayerEventDispatcher) : Player, EventEmitter<Event> by eventEmitter {
        val playback = playback(eventEmitter)
        override val config = this@AdBreakPlaybackTest.config
        override var source: Source? = null
        override val currentTime get() = playback.currentTime
        override val duration get() = playback.duration
        override val isPlaying get() = playback.isPlaying
        override val isPaused get() = playback.isPaused
        override val isLive = false
        override val isCasting = false
        override val isDestroyed = false
        override val timeShift = 0.0
        override val maxTimeShift = 0.0
        override fun load(source: Source) {
            this.source = source
            playback.load(source as LocalSource)
        }
        override fun load(sourceConfig: SourceConfig) = load(Source.create(sourceConfig))
        override fun unload() {
            source = null
            playback.unload()
        }
        override fun play() = playback.play()
        override fun pause() = playback.pause()
        override fun seek(time: Double) = playback.seek(time)
        override fun timeShift(offset: Double) {}
        override fun destroy() = playback.release()
    }

    // The main content around the ad break, as the SDK's content playback takes the scheduler's calls.
    private val mainContent = object : BufferPolicy {
        override fun pause() = content.pause()
        override fun resume() = content.play()
        override fun onAdBreaksPlayed(playedAdBreaks: List<PlayedAdBreak>) {}
    }

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private val factory: AdComponentFactory by lazy {
        val meter = DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build()
        val callback = object : BitmovinAdCallback {
            override fun onAdClicked(ad: Ad2) {}
        }
        val playbackState = PlaybackReducer(ObservableState(emptyList()), ObservableState(""))
        AdComponentFactory(
            object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create("Ads") {},
            proxy<SyncController> { if (it == "getDuration") content.duration else null },
            events,
            mainContent,
            proxy<PlaybackStateSource> { if (it == "getPlaybackState") playbackState else null },
            DefaultAdClient(
                FetcherFactory { url -> HttpTextFetcher(DefaultHttpDataSource.Factory().setConnectTimeoutMs(5000).setReadTimeoutMs(5000).createDataSource(), url) },
            ),
            AdEventBus(),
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
        content.release()
        adPlayer.destroy()
    }

    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + seen.map { it::class.simpleName }.distinct(), idleMainLooperUntil(done = done))

    private fun playPreRoll(vast: String) {
        val preRoll = factory.create(InternalAdItem(listOf(SourceConfig2.BitmovinConfig(AdServer.url(vast))), position = "pre"))
        content.load(LocalSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd")))
        AdLoaderManager(mapOf(AdSourceType2.Bitmovin to factory.create(AdScheduler(events))), events).apply {
            addListener(AdErrorEventEmitter(events))
            remove(preRoll)
        }
        factory.create(PlayerWrapper(adPlayer)).scheduleAdBreak(preRoll)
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
}
