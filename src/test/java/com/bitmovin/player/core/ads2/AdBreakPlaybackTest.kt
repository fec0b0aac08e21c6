package com.bitmovin.player.core.ads2

import com.bitmovin.player.core.idleMainLooperUntil
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.ad.DurationPolicy
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.advertising.AdHandlerType
import com.bitmovin.player.core.advertising.AdItemController
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.factory.PlaybackSessionGraph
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
import kotlin.time.Duration.Companion.seconds

// Ad breaks of the SDK's own type as the player plays them behind the licence check: the playback session that
// DefaultPlayerGraph.createPlayback builds (as in PlaybackBehindLicenceTest; no licence key is made and the check is
// not passed) creates the ad chain from the player config's advertising schedule, shaped as the app's player screen
// (app/player2/PlaybackEventHandler) builds it: a labelled pre-roll, and a mid-roll at a second position scheduled
// through the public advertising API. The VASTs come from the ad stand-in and name the streaming stand-in's clip.
@RunWith(DeviceRunner::class)
class AdBreakPlaybackTest {
    private lateinit var media: MediaServer
    private val events = PlayerEventDispatcher(Handler(Looper.getMainLooper()))
    private val seen = mutableListOf<Event>()
    private var session: PlaybackSessionGraph? = null

    @Before
    fun startServers() {
        media = MediaServer.start()
        AdServer.start(media.base())
        for (type in listOf(PlayerEvent.AdBreakStarted::class, PlayerEvent.AdStarted::class, PlayerEvent.AdFinished::class,
            PlayerEvent.AdBreakFinished::class, PlayerEvent.AdError::class, PlayerEvent.TimeChanged::class, PlayerEvent.PlaybackFinished::class)) {
            events.on(type) { seen += it }
        }
    }

    @After
    fun release() {
        session?.dispose()
    }

    private fun play(preRoll: String?): PlaybackSessionGraph {
        val config = PlayerConfig(advertisingConfig = AdvertisingConfig(listOfNotNull(preRoll?.let { AdItem("pre", AdSource(AdSourceType.Bitmovin, AdServer.url(it))) })))
        val source = Source.create(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd"))
        return DefaultPlayerGraph.createPlayback(RuntimeEnvironment.getApplication(), config, config.createExoPlayerConfig(false), events, source)
            .also { session = it }
    }

    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + seen.map { it::class.simpleName }.distinct(), idleMainLooperUntil(done = done))

    @Test
    fun aPreRollAndAMidRollPlayBeforeAndInsideTheContent() {
        val player = play("vast.xml").playback
        val adPlaying = mutableListOf<Boolean>()
        events.on(PlayerEvent.AdStarted::class) { adPlaying += player.isAd }
        shadowOf(Looper.getMainLooper()).idle()
        player.advertisingApi.schedule(AdItem("2", AdSource(AdSourceType.Bitmovin, AdServer.url("vast.xml"))))
        assertEquals(listOf("pre", "2"), player.advertisingApi.schedule.map { it.position })
        player.play()
        idleUntil { seen.any { it is PlayerEvent.PlaybackFinished } && seen.count { it is PlayerEvent.AdBreakFinished } == 2 }

        val adEvents = listOf(PlayerEvent.AdBreakStarted::class, PlayerEvent.AdStarted::class, PlayerEvent.AdFinished::class, PlayerEvent.AdBreakFinished::class)
        assertEquals(adEvents + adEvents + PlayerEvent.PlaybackFinished::class, seen.filter { it !is PlayerEvent.TimeChanged }.map { it::class })
        assertEquals(listOf(true, true), adPlaying)
        assertEquals(media.base() + "clip/manifest.mpd", seen.filterIsInstance<PlayerEvent.AdStarted>().first().ad!!.mediaFileUrl)
        // The content starts only after the pre-roll, the mid-roll starts once its time has reached 2 s, and the
        // content goes on to its end after it.
        val midRoll = seen.indexOf(seen.filterIsInstance<PlayerEvent.AdBreakStarted>()[1])
        val preRollEnd = seen.indexOfFirst { it is PlayerEvent.AdBreakFinished }
        val timesBefore = seen.subList(preRollEnd, midRoll).filterIsInstance<PlayerEvent.TimeChanged>().map { it.time }
        assertTrue("content time before the mid-roll: $timesBefore", timesBefore.isNotEmpty() && timesBefore.last() in 1.9..3.0)
        assertTrue(seen.subList(0, preRollEnd).none { it is PlayerEvent.TimeChanged })
        val timesAfter = seen.subList(seen.lastIndexOf(seen.last { it is PlayerEvent.AdBreakFinished }), seen.size)
            .filterIsInstance<PlayerEvent.TimeChanged>().map { it.time }
        assertTrue("content time after the mid-roll: $timesAfter", timesAfter.isNotEmpty() && timesAfter.last() > 3.0)
        // The ad server got each ad's impression and its start, quartile and complete trackers.
        assertEquals(
            listOf(2, 2, 2, 2, 2, 2),
            listOf("impression", "start", "firstQuartile", "midpoint", "thirdQuartile", "complete").map { AdServer.requestCount("/track/$it") },
        )
        assertTrue(!player.isAd)
    }

    @Test
    fun aBrokenVastGivesTheAdErrorAndTheContentPlaysWithoutABreak() {
        // With no ads in the config, the chain comes with the first ad scheduled through the API.
        val player = play(null).playback
        player.advertisingApi.schedule(AdItem("pre", AdSource(AdSourceType.Bitmovin, AdServer.url("vast-broken.xml"))))
        player.play()
        idleUntil { seen.any { it is PlayerEvent.PlaybackFinished } }

        val errors = seen.filterIsInstance<PlayerEvent.AdError>()
        assertEquals(100, errors.first().code) // the VAST error code of an XML parsing error
        assertEquals(AdServer.url("vast-broken.xml"), errors.first().adItem!!.sources.single().tag)
        assertTrue(seen.none { it is PlayerEvent.AdBreakStarted || it is PlayerEvent.AdStarted })
        assertTrue(seen.filterIsInstance<PlayerEvent.TimeChanged>().last().time > 3.0)
    }

    @Test
    fun interstitialBreaksReplaceTheContentTheirItemsFix() {
        // Breaks at 10 s and 20 s whose items each replace 3 s of content, though 5 s of each was played.
        fun played(time: Double): PlayedAdBreak {
            val item = InternalAdItem(listOf(AdSourceConfig.InterstitialConfig("i$time")), replaceContentDuration = DurationPolicy.FixedDuration(3.seconds))
            val adBreak = BitmovinAdBreak("i$time", time, 3.0, emptyList(), Sequencer { null })
            return PlayedAdBreak(AdItemController(item, AdHandlerType.Interstitial, adBreak), adBreak, 5.seconds)
        }

        val result = ReplaceContentDurationCalculator().computeReplaceContentDuration(listOf(played(10.0), played(20.0)))

        assertEquals(ReplaceContentDurationResult(10.seconds, 13.seconds), result)
    }
}
