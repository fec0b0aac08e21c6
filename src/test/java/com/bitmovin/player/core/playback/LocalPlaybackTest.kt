package com.bitmovin.player.core.playback

import android.app.Application
import android.os.Handler
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.LoadingState
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.source.LocalSource
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// The playback behind the licence check: the player's ExoPlayer (with the SDK's renderers) plays the
// stand-in's DASH clip and reports it through the player's events.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalPlaybackTest {
    companion object {
        private lateinit var media: MediaServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            media = MediaServer.start()
        }
    }

    private val config = PlayerConfig(playbackConfig = PlaybackConfig(isAutoplayEnabled = true))
    private val emitter = PlayerEventDispatcher(Handler(Looper.getMainLooper()))
    private val playback = LocalPlayback(
        RuntimeEnvironment.getApplication(), Looper.getMainLooper(), config, config.createExoPlayerConfig(false), emitter,
    )
    private val events = mutableListOf<Event>()

    init {
        for (type in listOf(
            SourceEvent.Loaded::class, PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.Playing::class,
            PlayerEvent.TimeChanged::class, PlayerEvent.PlaybackFinished::class, SourceEvent.Error::class, PlayerEvent.Error::class,
        )) {
            emitter.on(type) { events += it }
        }
    }

    @After
    fun release() = playback.release()

    private fun idleUntil(timeout: Duration = Duration.ofSeconds(90), done: () -> Boolean) {
        val end = System.nanoTime() + timeout.toNanos()
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(2)
        }
    }

    @Test
    fun theClipPlaysToTheEnd() {
        val source = LocalSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd"))
        playback.load(source)
        idleUntil { events.any { it is PlayerEvent.PlaybackFinished || it is SourceEvent.Error || it is PlayerEvent.Error } }

        val kinds = events.map { it::class }.distinct()
        assertEquals(
            events.toString(),
            listOf(PlayerEvent.Play::class, SourceEvent.Loaded::class, PlayerEvent.Ready::class, PlayerEvent.Playing::class, PlayerEvent.TimeChanged::class, PlayerEvent.PlaybackFinished::class),
            kinds,
        )
        val times = events.filterIsInstance<PlayerEvent.TimeChanged>().map { it.time }
        assertTrue(times.toString(), times.zipWithNext().all { (a, b) -> a <= b } && times.last() in 3.0..4.0)
        assertEquals(4.0, source.duration, 0.01)
        assertEquals(LoadingState.Loaded, source.loadingState)
    }

    @Test
    fun aMissingManifestIsASourceErrorWithTheHttpStatus() {
        playback.load(LocalSource(SourceConfig.fromUrl(media.base() + "clip/missing.mpd")))
        idleUntil { events.any { it is SourceEvent.Error || it is PlayerEvent.Error } }

        val error = events.filterIsInstance<SourceEvent.Error>().single()
        assertEquals(SourceErrorCode.HttpStatusCode, error.code)
        assertEquals(404, error.data)
        assertTrue(events.none { it is PlayerEvent.Ready })
    }
}
