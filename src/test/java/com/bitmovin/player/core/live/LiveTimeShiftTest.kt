package com.bitmovin.player.core.live

import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// Time shift in a live stream behind the licence check (the playback part built as the player graph
// builds it, as in PlaybackBehindLicenceTest; the player's duration of live content is its source's): the
// stand-in streaming host's HLS live window of three 2-second segments.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTimeShiftTest {
    private val media = MediaServer.start()
    private val looper = Looper.getMainLooper()
    private val eventEmitter = PlayerEventDispatcher(Handler(looper))
    private var ready = false
    private lateinit var playback: PlaybackSessionGraph

    @After
    fun release() {
        playback.dispose()
        media.stop()
    }

    private fun idleUntil(done: () -> Boolean) = assertTrue(idleMainLooperUntil(done = done))

    @Test
    fun shiftsBackWithinTheLiveWindow() {
        eventEmitter.on(PlayerEvent.Ready::class) { ready = true }
        val source = Source.create(SourceConfig.fromUrl(media.base() + "live/stream.m3u8"))
        // The stand-in's window (three 2-second segments) is shallower than the default minimum time-shift depth
        // (LiveConfig, -40 s), below which the player offers no time shift; the config allows 4 s.
        playback = PlayerConfig(liveConfig = LiveConfig(minTimeShiftBufferDepth = -4.0)).let {
            DefaultPlayerGraph.createPlayback(RuntimeEnvironment.getApplication(), it, it.createExoPlayerConfig(false), eventEmitter, source)
        }
        val player = playback.player
        idleUntil { ready }

        assertTrue(player.isLive)
        assertEquals(Double.POSITIVE_INFINITY, source.duration, 0.0)
        assertTrue("window: ${player.maxTimeShift}", player.maxTimeShift <= -4.0)

        player.timeShift(-4.0)
        idleUntil { player.timeShift <= -3.0 }
        assertTrue("shift: ${player.timeShift}", player.timeShift >= player.maxTimeShift)
    }
}
