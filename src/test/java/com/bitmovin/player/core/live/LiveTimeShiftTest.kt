package com.bitmovin.player.core.live

import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.source.LocalSource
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
// builds it, as in PlaybackBehindLicenceTest): the stand-in streaming host's HLS live window of three
// 2-second segments.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTimeShiftTest {
    private val media = MediaServer.start()
    private val looper = Looper.getMainLooper()
    private val eventEmitter = PlayerEventDispatcher(Handler(looper))
    private var ready = false
    private val playback = PlayerConfig().let {
        DefaultPlayerGraph.createPlayback(RuntimeEnvironment.getApplication(), looper, it, it.createExoPlayerConfig(false), eventEmitter)
    }

    @After
    fun release() {
        playback.release()
        media.stop()
    }

    private fun idleUntil(done: () -> Boolean) = assertTrue(idleMainLooperUntil(done = done))

    @Test
    fun shiftsBackWithinTheLiveWindow() {
        eventEmitter.on(PlayerEvent.Ready::class) { ready = true }
        playback.load(LocalSource(SourceConfig.fromUrl(media.base() + "live/stream.m3u8")))
        idleUntil { ready }

        assertTrue(playback.isLive)
        assertEquals(Double.POSITIVE_INFINITY, playback.duration, 0.0)
        assertTrue("window: ${playback.maxTimeShift}", playback.maxTimeShift <= -4.0)

        playback.timeShift(-4.0)
        idleUntil { playback.timeShift <= -3.0 }
        assertTrue("shift: ${playback.timeShift}", playback.timeShift >= playback.maxTimeShift)
    }
}
