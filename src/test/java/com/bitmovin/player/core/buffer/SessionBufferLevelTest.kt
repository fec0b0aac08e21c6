/*
 * Plays a DASH clip served by MediaServer through a session built by
 * DefaultPlayerGraph.createPlayback and checks the source's forward buffer levels against the 30 s
 * target from BufferConfig. The test runs the main looper until playback has emitted TimeChanged
 * and some video is buffered. It then reads levels from the source and from the session's
 * bufferApi, changes the target through bufferApi, and dispatches a Connecting remote connection
 * to the store. After each test the session is disposed and then the server is stopped.
 */
package com.bitmovin.player.core.buffer

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferLevel
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import com.bitmovin.player.api.buffer.BufferType
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.MediaType
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.idleMainLooperUntil
import com.bitmovin.player.core.playback.PlayerSource
import com.bitmovin.player.core.playback.createSource
import com.bitmovin.player.core.state.PlayerStoreAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// A source's buffer levels through the playback session (behind the licence check: DefaultPlayerGraph.createPlayback):
// the stand-in's DASH clip with a forward buffer target of 30 s from the player's BufferConfig.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionBufferLevelTest {
    private val media = MediaServer.start()
    private val eventEmitter = PlayerEventDispatcher(Handler(Looper.getMainLooper()))
    /**
     * The 30.0 here is the targetLevel that both the video read and the audio read below expect.
     */
    private val config = PlayerConfig(bufferConfig = BufferConfig(BufferMediaTypeConfig(30.0)))
    private val source = createSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd")) as PlayerSource
    /**
     * The session uses the same eventEmitter the test listens on, so TimeChanged from this
     * playback reaches the listener; each test instance builds its own server and session.
     */
    private val session = DefaultPlayerGraph.createPlayback(
        RuntimeEnvironment.getApplication(), config, config.createExoPlayerConfig(false), eventEmitter, source,
    )

    @After
    fun release() {
        session.dispose()
        media.stop()
    }

    @Test
    fun aPlayingSourceReportsItsForwardBufferAgainstTheConfiguredTarget() {
        var started = false
        // The flag is set from the dispatcher's main-looper handler, so it only changes while the
        // looper is run.
        eventEmitter.on(PlayerEvent.TimeChanged::class) { started = true }
        session.playback.play()
        // idleMainLooperUntil keeps running the main looper until playback has advanced and video
        // has a positive forward level; assertTrue fails the test if that never happens.
        assertTrue(idleMainLooperUntil { started && source.getBufferLevel(BufferType.ForwardDuration, MediaType.Video).level > 0.0 })

        val video = source.getBufferLevel(BufferType.ForwardDuration, MediaType.Video)
        // A delta of 0.0 asks for exact equality with the configured target.
        assertEquals(30.0, video.targetLevel, 0.0)
        // The player-wide API reads the active source.
        assertEquals(30.0, session.bufferApi.getLevel(BufferType.ForwardDuration, MediaType.Audio).targetLevel, 0.0)
        // Only video was waited for, so this relies on audio also having buffered by then.
        assertTrue(session.bufferApi.getLevel(BufferType.ForwardDuration, MediaType.Audio).level > 0.0)

        // A new target reaches the load control through the player's store.
        session.bufferApi.setTargetLevel(BufferType.ForwardDuration, 20.0)
        // The new target is not read back at once; the looper runs until the video source reports
        // 20.0.
        assertTrue(idleMainLooperUntil { source.getBufferLevel(BufferType.ForwardDuration, MediaType.Video).targetLevel == 20.0 })

        // While a cast session connects, the local levels are not known and new targets are dropped.
        session.store.dispatch(PlayerStoreAction.SetRemoteConnection(ConnectionState.Connecting))
        // While the connection is Connecting, the source reports -1.0 for both level and target.
        assertEquals(BufferLevel(-1.0, -1.0, MediaType.Video, BufferType.ForwardDuration), source.getBufferLevel(BufferType.ForwardDuration, MediaType.Video))
        session.bufferApi.setTargetLevel(BufferType.ForwardDuration, 10.0)
        // The store still holds the earlier 20.0, so the 10.0 request never reached it.
        assertEquals(20.0, session.store.renderer.forwardTargetBufferLevel.value, 0.0)
    }
}
