package com.bitmovin.player.core.factory

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.playlist.PlaylistConfig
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
import org.robolectric.annotation.Config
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
    private val playlistConfig = PlaylistConfig(listOf(createSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd"))))
    private val session = PlaybackSessionGraph(
        RuntimeEnvironment.getApplication(), config, playlistConfig, config.createExoPlayerConfig(false), eventEmitter,
    )

    init {
        for (type in listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.TimeChanged::class,
            PlayerEvent.PlaybackFinished::class, PlayerEvent.Error::class)) {
            eventEmitter.on(type) { events += it }
        }
    }

    @After
    fun release() = session.dispose()

    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + events.map { it::class.simpleName }, idleMainLooperUntil(done = done))

    @Test
    fun thePlayerImplPlaysTheClipToItsEnd() {
        session.playlist.loadPlaylist(playlistConfig)
        session.exoPlayer.prepare()
        idleUntil { events.any { it is PlayerEvent.Ready } }

        session.player.play()
        idleUntil { events.any { it is PlayerEvent.PlaybackFinished } }
        assertEquals(listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.TimeChanged::class, PlayerEvent.PlaybackFinished::class),
            events.map { it::class }.distinct())
        assertTrue(session.player.currentTime > 3.0)
    }
}
