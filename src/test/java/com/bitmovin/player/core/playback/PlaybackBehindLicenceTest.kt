package com.bitmovin.player.core.playback

import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.media3.datasource.HttpDataSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// Playback behind the licence check: the player (core.ads.PlayerImpl) hands a loaded source to the playback part
// that the player graph builds (DefaultPlayerGraph.createPlayback, a session of the first commit's PlayerImpl) only
// once the check has granted the licence (PlayerImpl.onLicenseResult). The test begins there, with the part built
// as the graph builds it, and plays the streaming stand-in's 4-second DASH clip; no licence key is made and the
// check is not passed.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackBehindLicenceTest {
    companion object {
        private lateinit var media: MediaServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            media = MediaServer.start()
        }
    }

    private val looper = Looper.getMainLooper()
    private val events = mutableListOf<Event>()
    private val eventEmitter = PlayerEventDispatcher(Handler(looper))
    private var playback: PlaybackSessionGraph? = null
    private val player get() = playback!!.playback

    init {
        for (type in listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.Paused::class, PlayerEvent.TimeChanged::class,
            PlayerEvent.PlaybackFinished::class, PlayerEvent.Error::class, SourceEvent.Loaded::class, SourceEvent.Error::class, SourceEvent.Unloaded::class)) {
            eventEmitter.on(type) { events += it }
        }
    }

    /** What the player does with a source once the licence is granted: a playback session of its own. */
    private fun load(source: Source) {
        playback = PlayerConfig().let {
            DefaultPlayerGraph.createPlayback(RuntimeEnvironment.getApplication(), it, it.createExoPlayerConfig(false), eventEmitter, source)
        }
    }

    /** The player's unload: the session unloads its source and releases ExoPlayer. */
    private fun unload() {
        playback?.dispose()
        playback = null
    }

    @After
    fun release() = unload()

    private fun idleUntil(timeout: Duration = Duration.ofSeconds(60), done: () -> Boolean) =
        assertTrue("timed out; events: " + events.map { it::class.simpleName }, idleMainLooperUntil(timeout, done))

    private fun clip(name: String = "clip/manifest.mpd") = Source.create(SourceConfig.fromUrl(media.base() + name))

    private inline fun <reified T : Event> seen() = events.filterIsInstance<T>()

    @Test
    fun playsTheClipToItsEnd() {
        val source = clip()
        load(source)
        idleUntil { seen<PlayerEvent.Ready>().isNotEmpty() }
        assertEquals(LoadingState.Loaded, source.loadingState)
        assertEquals(4.0, source.duration, 0.2)

        player.play()
        idleUntil { seen<PlayerEvent.PlaybackFinished>().isNotEmpty() }

        val order = events.map { it::class }.distinct()
        assertEquals(listOf(SourceEvent.Loaded::class, PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.TimeChanged::class, PlayerEvent.PlaybackFinished::class),
            order.filter { it != PlayerEvent.Paused::class })
        val times = seen<PlayerEvent.TimeChanged>().map { it.time }
        assertEquals(times.sorted(), times)
        assertTrue("time reaches the clip's end: $times", times.last() > 3.0)
        assertTrue(seen<PlayerEvent.Error>().isEmpty())
    }

    @Test
    fun pauseHoldsTheTimeAndSeekMovesIt() {
        load(clip())
        player.play()
        idleUntil { seen<PlayerEvent.TimeChanged>().any { it.time >= 1.0 } }
        player.pause()
        seen<PlayerEvent.Paused>().single()
        // The player's own thread takes the pause in real time; the test's clock moves only when the main looper
        // is idled, so that thread is given time to stop before the paused time is read and the clock moves on.
        val idle = { Thread.sleep(500); shadowOf(looper).idleFor(Duration.ofSeconds(2)) }
        idle()
        val pausedAt = player.currentTime
        val timeEvents = seen<PlayerEvent.TimeChanged>().size
        idle()
        assertEquals(pausedAt, player.currentTime, 0.1)
        assertEquals(timeEvents, seen<PlayerEvent.TimeChanged>().size)
        assertTrue(player.isPaused)

        player.seek(3.0)
        idleUntil { player.currentTime >= 3.0 }
        player.play()
        idleUntil { seen<PlayerEvent.PlaybackFinished>().isNotEmpty() }
        assertTrue(seen<PlayerEvent.TimeChanged>().drop(timeEvents).all { it.time >= 3.0 })
    }

    @Test
    fun aMissingSourceGivesItsErrorAndASecondSourcePlaysAfterIt() {
        val missing = clip("clip/missing.mpd")
        val missingErrors = mutableListOf<SourceEvent.Error>()
        missing.on(SourceEvent.Error::class) { missingErrors += it }
        load(missing)
        idleUntil { seen<SourceEvent.Error>().isNotEmpty() }
        assertEquals(SourceErrorCode.HttpStatusCode, missingErrors.single().code)
        // The error's data is the HTTP failure itself, as the app's player screens read it.
        assertEquals(404, (missingErrors.single().data as HttpDataSource.InvalidResponseCodeException).responseCode)
        assertTrue(seen<PlayerEvent.Ready>().isEmpty())

        // The player unloads the failed source before it hands on the next one.
        events.clear()
        unload()
        val second = clip()
        load(second)
        player.play()
        idleUntil { seen<PlayerEvent.PlaybackFinished>().isNotEmpty() }
        assertEquals(listOf(missing), seen<SourceEvent.Unloaded>().map { it.source })
        assertEquals(listOf(second), seen<SourceEvent.Loaded>().map { it.source })
    }
}
