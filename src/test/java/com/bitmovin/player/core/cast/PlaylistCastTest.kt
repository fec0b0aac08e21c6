/*
 * Builds a full PlaybackSessionGraph around a one-source playlist while StandInCastDevice is
 * installed as the app's Cast framework. It then starts and ends cast sessions and drives play,
 * pause and seek through session.playback. The media server starts once for the whole class, and
 * the device is installed before the graph is built. Each test disposes the session and uninstalls
 * the device. Results are read from the receiver's command log and from the local ExoPlayer's
 * playWhenReady.
 */
package com.bitmovin.player.core.cast

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import com.bitmovin.player.core.playback.createSource
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// The playback session's playlist player on a device with a cast device (a plain stand-in, as Robolectric has no
// Play services): while the cast session is up, the user's play, pause and seek go to the receiver.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistCastTest {
    companion object {
        /**
         * Shared by every test instance; it is set once in startServer.
         */
        private lateinit var media: MediaServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            media = MediaServer.start()
        }
    }

    private val device = StandInCastDevice()
    private val config = PlayerConfig()
    private val clip = createSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd"))
    private val session: PlaybackSessionGraph

    init {
        // Installed before the graph is constructed, and undone in release.
        device.install(RuntimeEnvironment.getApplication())
        session = PlaybackSessionGraph(
            RuntimeEnvironment.getApplication(), config, PlaylistConfig(listOf(clip)), config.createExoPlayerConfig(false),
            PlayerEventDispatcher(Handler(Looper.getMainLooper())),
        )
    }

    @After
    fun release() {
        session.dispose()
        device.uninstall()
    }

    @Test
    fun whileCastingPlayPauseAndSeekGoToTheReceiverAndTheLocalPlayerStaysPaused() {
        val playback = session.playback
        device.startSession()
        // This start loads the one-source playlist from item 0 at 0 ms, without autoplay.
        idle()

        playback.play()
        idle()
        playback.pause()
        idle()
        // 2.0 s reaches the receiver as 2000 ms.
        playback.seek(2.0)
        idle()

        // The session's start loaded the playlist onto the receiver; the commands follow it.
        assertEquals(
            listOf("load [${clip.config.url}] from item 0 at 0 ms", "play", "pause", "seek to 2000 ms"),
            device.receiver.commands,
        )
        // Play went only to the receiver, so the local player never started.
        assertFalse(session.exoPlayer.playWhenReady)
    }

    @Test
    fun afterTheCastSessionEndsPlayGoesToTheLocalPlayer() {
        val playback = session.playback
        device.startSession()
        idle()
        device.endSession()
        // After the session ends, no command reaches the receiver and play applies to the local
        // player.
        idle()

        playback.play()
        idle()

        assertEquals(listOf("load [${clip.config.url}] from item 0 at 0 ms"), device.receiver.commands)
        assertTrue(session.exoPlayer.playWhenReady)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
