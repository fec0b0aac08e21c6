package com.bitmovin.player.core.factory

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.idleMainLooperUntil
import com.bitmovin.player.core.playback.createSource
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
import java.time.Duration
import stubs.media.MediaServer

// The playback session behind the licence check: the graph builds it once the licence step has passed, and the
// test begins there, with a playlist of the streaming stand-in's DASH clip. No licence key is made.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackSessionGraphTest {
    companion object {
        private lateinit var media: MediaServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            media = MediaServer.start()
        }
    }

    private val events = mutableListOf<Event>()
    private val eventEmitter = PlayerEventDispatcher(Handler(Looper.getMainLooper()))
    private val config = PlayerConfig()
    private lateinit var session: PlaybackSessionGraph

    init {
        for (type in listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.Paused::class, PlayerEvent.TimeChanged::class,
            PlayerEvent.PlaybackFinished::class, PlayerEvent.Error::class, SourceEvent.Error::class)) {
            eventEmitter.on(type) { events += it }
        }
    }

    /**
     * Builds the session over a playlist of one source and loads it, as the player does once the licence step has passed;
     * [throughPlayback]: the session's playlist player loads it, as it does when it is built.
     */
    private fun load(name: String = "clip/manifest.mpd", throughPlayback: Boolean = false): Source {
        val source = createSource(SourceConfig.fromUrl(media.base() + name))
        val playlistConfig = PlaylistConfig(listOf(source))
        session = PlaybackSessionGraph(RuntimeEnvironment.getApplication(), config, playlistConfig, config.createExoPlayerConfig(false), eventEmitter)
        if (throughPlayback) session.playback else session.playlist.loadPlaylist(playlistConfig)
        session.exoPlayer.prepare()
        return source
    }

    @After
    fun release() = session.dispose()

    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + events.map { it::class.simpleName }, idleMainLooperUntil(done = done))

    @Test
    fun thePlaylistPlayerPlaysTheClipToItsEnd() {
        load(throughPlayback = true)
        idleUntil { events.any { it is PlayerEvent.Ready } }

        session.playback.play()
        idleUntil { events.any { it is PlayerEvent.PlaybackFinished } }
        assertEquals(listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.TimeChanged::class, PlayerEvent.PlaybackFinished::class),
            events.map { it::class }.distinct())
        assertTrue(session.playback.currentTime > 3.0)
    }

    @Test
    fun pauseHoldsTheTimeAndSeekMovesIt() {
        load()
        session.player.play()
        idleUntil { events.any { it is PlayerEvent.TimeChanged && it.time >= 1.0 } }
        session.player.pause()
        idleUntil { events.any { it is PlayerEvent.Paused } }
        // The player's own thread takes the pause in real time; the test's clock moves only when the main looper is
        // idled, so that thread is given time to stop before the paused time is read and the clock moves on.
        val idle = { Thread.sleep(500); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) }
        idle()
        val pausedAt = session.player.currentTime
        idle()
        assertTrue(session.player.isPaused)
        assertEquals(pausedAt, session.player.currentTime, 0.1)

        session.player.seek(3.0)
        idleUntil { session.player.currentTime >= 3.0 }
        session.player.play()
        idleUntil { events.any { it is PlayerEvent.PlaybackFinished } }
    }

    @Test
    fun aMissingSourceGivesItsSourceError() {
        val missing = load("clip/missing.mpd")
        val errors = mutableListOf<SourceEvent.Error>()
        missing.on(SourceEvent.Error::class) { errors += it }
        idleUntil { errors.isNotEmpty() }
        assertTrue(events.none { it is PlayerEvent.Ready })
    }
}
