package com.bitmovin.player.core.playback

import com.bitmovin.player.core.PlaybackParts
import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerAdapter
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.state.pause
import com.bitmovin.player.core.state.play
import java.time.Duration
import kotlinx.coroutines.cancel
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

// The first commit's playback state path: ExoPlayerAdapter (built as drm2.PlayerFactory builds it) plays the
// streaming stand-in's DASH clip, and PlaybackStateSync turns its callbacks into the store's playback state
// (Playing once ready while active, Finished at the end) and the Ready event.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackStateSyncTest {
    companion object {
        private lateinit var media: MediaServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            media = MediaServer.start()
        }
    }

    private val looper = Looper.getMainLooper()
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<Event>()
    private val eventEmitter = PlayerEventDispatcher(Handler(looper))
    private val config = PlayerConfig()
    private val parts = PlaybackParts(context, eventEmitter, config, emptyList(), "clip")
    private val scope = parts.scope
    private val store = parts.store
    private val exoPlayer = parts.exoPlayer
    private val playbackStateSync = PlaybackStateSync(store, eventEmitter, exoPlayer)

    init {
        for (type in listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.Paused::class)) {
            eventEmitter.on(type) { events += it }
        }
    }

    @After
    fun release() {
        playbackStateSync.dispose()
        exoPlayer.release()
        scope.cancel()
    }

    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + events.map { it::class.simpleName }, idleMainLooperUntil(done = done))

    private val state get() = store.playbackState.state.value

    @Test
    fun theClipPlaysToFinishedAndPauseIsMirrored() {
        val mediaSource = DashMediaSource.Factory(DefaultHttpDataSource.Factory())
            .createMediaSource(MediaItem.fromUri(media.base() + "clip/manifest.mpd"))
        exoPlayer.setMediaSources(mutableListOf(mediaSource), false)
        exoPlayer.prepare()
        idleUntil { events.any { it is PlayerEvent.Ready } }
        assertEquals(PlaybackState.Initial, state)

        // PlayerImpl.play/pause put the intent into the store (core.state.play/pause), and the playback
        // service then sets ExoPlayer's play-when-ready; the sync takes the player's state from there.
        play(store, eventEmitter)
        exoPlayer.setPlayWhenReady(true)
        idleUntil { state == PlaybackState.Playing && exoPlayer.currentPosition >= 1000 }
        pause(store, eventEmitter, false)
        exoPlayer.setPlayWhenReady(false)
        shadowOf(looper).idleFor(Duration.ofMillis(500))
        assertEquals(PlaybackState.Paused, state)

        play(store, eventEmitter)
        exoPlayer.setPlayWhenReady(true)
        idleUntil { state == PlaybackState.Finished }
        // Ready once, when the clip is first ready; Play and Paused only on a change between active and inactive.
        assertEquals(
            listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.Paused::class, PlayerEvent.Play::class),
            events.map { it::class },
        )
    }
}
