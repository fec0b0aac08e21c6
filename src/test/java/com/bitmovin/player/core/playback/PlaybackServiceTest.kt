/*
 * Plays one DASH clip from start to end with the playback parts wired by hand. PlaylistManager
 * loads the playlist into ExoPlayerAdapter, and the test only writes a play intent into the shared
 * store. PlaybackStateSync mirrors the player's callbacks back into the store and the event
 * stream. Every component shares the scope, store and player taken from PlaybackParts. Each test
 * instance therefore builds its own set, and release tears that set down.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.PlaybackParts
import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.deficiency.DeficiencyEventFactory
import com.bitmovin.player.core.deficiency.DeficiencyMessageProvider
import com.bitmovin.player.core.deficiency.SourceDeficiencyService
import com.bitmovin.player.core.dispatch.ChangeListener
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.ExoPlayerAdapter
import com.bitmovin.player.core.factory.SourceListener
import com.bitmovin.player.core.factory3.DrmMediaSourceFactory
import com.bitmovin.player.core.live.DefaultTimeService
import com.bitmovin.player.core.live.LiveOffsetProvider
import com.bitmovin.player.core.live.LiveTimeShiftTracker
import com.bitmovin.player.core.live.PlaybackTimeUpdater
import com.bitmovin.player.core.live.PlayerTimeProvider
import com.bitmovin.player.core.live.StoreSourceSeeker
import com.bitmovin.player.core.live.TargetSynchronizer
import com.bitmovin.player.core.source.CompositeSchedulable
import com.bitmovin.player.core.source.TimeProvider
import com.bitmovin.player.core.source.toTaggedMediaItem
import com.bitmovin.player.core.source2.DrmManagerProvider
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.SourceStateStore
import com.bitmovin.player.core.state.play
import kotlinx.coroutines.cancel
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

// The playback service behind the licence check: DefaultPlaybackService, driven by the store's playback state
// through PlaybackStateSynchronizer, plays the streaming stand-in's DASH clip on ExoPlayerAdapter (the source
// registry and PlaylistManager set it, each source's parts built as PlaylistTest builds them), and replay()
// after the end starts the playlist's first source again from 0. No licence key is made.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackServiceTest {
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
    /**
     * Its id goes to PlaybackParts both as the only listed source id and as the active id.
     */
    private val clip = createSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd")) as CoreSource
    private val playlistConfig = PlaylistConfig(listOf(clip))
    private val parts = PlaybackParts(context, eventEmitter, config, listOf(clip.id), clip.id)
    private val scope = parts.scope
    private val store = parts.store
    private val trackSelector = parts.trackSelector
    private val exoPlayer = parts.exoPlayer
    /**
     * The registry, the source list and PlaylistManager all work over the same store and
     * dispatcher. Sources loaded through loadPlaylist therefore show up in the store that the
     * synchronizer reads.
     */
    private val registry = SourceRegistry(eventEmitter, store, playlistConfig, config)
    private val sources = DefaultSourceList(store, registry)
    private val playlist = PlaylistManager(
        eventEmitter, config, sources, trackSelector, exoPlayer, DeficiencyEventFactory(DeficiencyMessageProvider(context)),
    )
    /**
     * Gives the live time-shift tracker below the wall clock in milliseconds and a base time of 0.
     */
    private val clock = object : TimeProvider {
        override val currentTime: Long get() = System.currentTimeMillis()
        override fun baseTime(): Long = 0
    }
    /**
     * The SeekController handed to the playback service takes this time service. The target
     * synchronizer given here is a lambda that always returns false.
     */
    private val timeService = DefaultTimeService(
        scope, store, eventEmitter, PlayerEnvironment(context, config), exoPlayer,
        LiveTimeShiftTracker(store, exoPlayer, clock, scope, config, sources), TargetSynchronizer { false },
        LiveOffsetProvider(exoPlayer), sources,
    )
    /**
     * The service under test. replay and setPlaybackSpeed are called on it directly, while a play
     * request reaches it only by way of the store and the synchronizer.
     */
    private val playbackService = DefaultPlaybackService(
        scope, store, eventEmitter, PlayerEnvironment(context, config), exoPlayer, sources,
        SeekController(store, sources, timeService), StoreSourceSeeker(store),
    )
    /**
     * Shared by the synchronizer and the live SeekController below. It reads time through a
     * provider built on the store, the source list and the player, and its last argument is null.
     */
    private val timeUpdater = PlaybackTimeUpdater(scope, store, PlayerTimeProvider(store, sources, exoPlayer), null)
    private val playbackStateSync = PlaybackStateSync(store, eventEmitter, exoPlayer)
    /**
     * The test never calls this directly. It is built so that the play intent written to the store
     * can reach playbackService.
     */
    private val synchronizer = PlaybackStateSynchronizer(scope, store, eventEmitter, playbackService, null, timeUpdater)
    /**
     * Fully qualified because this package's own SeekController, handed to the service above, has
     * the same simple name. The test only disposes it.
     */
    private val seeking = com.bitmovin.player.core.live.SeekController(scope, store, eventEmitter, sources, exoPlayer, timeUpdater)

    /**
     * Per-source parts with DRM turned off: both DRM providers answer DRM_UNSUPPORTED, and the
     * media source comes from media3's DASH factory. The source is looked up by id only when the
     * factory lambda runs, so the source list must hold it by then.
     */
    private inner class ClearDashSource(sourceId: String, emitter: ChangeListener, override val liveConfig: SourceLiveConfig) : SourceBundle {
        override val session = SourceStateStore(store, SourceState(sourceId))
        override val deficiency = object : SourceDeficiencyService {
            override fun emitSourceError(errorEvent: SourceEvent.Error) = emitter.emit(errorEvent)
            override fun emitSourceWarning(warningEvent: SourceEvent.Warning) = emitter.emit(warningEvent)
        }
        override val drmManager = object : DrmManagerProvider {
            override fun get(mediaItem: MediaItem) = DrmSessionManager.DRM_UNSUPPORTED
            override fun getDrmSessionManager() = DrmSessionManager.DRM_UNSUPPORTED
        }
        override val mediaSourceFactory = DrmMediaSourceFactory { drm ->
            DashMediaSource.Factory(DefaultHttpDataSource.Factory()).setDrmSessionManagerProvider(drm)
                .createMediaSource(sources.getSourceById(sourceId).toTaggedMediaItem(null, config))
        }
        override val cueSchedule = CompositeSchedulable(emptyList())
        // These members throw, so any use of them fails the test loudly.
        override val trackRules get() = throw UnsupportedOperationException()
        override val buffer get() = throw UnsupportedOperationException()
        override val thumbnails get() = throw UnsupportedOperationException()
        override val trackSelection get() = throw UnsupportedOperationException()
        // Nothing to release here; the player and the scope are torn down in release.
        override fun dispose() {}
    }

    /**
     * Only these three event types are recorded. The exact event list asserted in the test relies
     * on that, and registering here catches the first Ready.
     */
    init {
        for (type in listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.PlaybackFinished::class)) {
            eventEmitter.on(type) { events += it }
        }
        // Every source the registry builds parts for gets a ClearDashSource, whatever its
        // SourceConfig holds.
        registry.addListener(object : SourceListener {
            override val factory = object : SourceBundle.Factory {
                override fun create(sourceId: String, eventEmitter: ChangeListener, liveConfig: SourceLiveConfig, sourceConfig: SourceConfig) =
                    object : SourceBundle.Builder {
                        override fun build(): SourceBundle = ClearDashSource(sourceId, eventEmitter, liveConfig)
                    }
            }
        })
    }

    /**
     * Components built on the store and the player are disposed before the player is released. The
     * shared scope is cancelled last, after all of its users.
     */
    @After
    fun release() {
        seeking.dispose()
        synchronizer.dispose()
        playbackStateSync.dispose()
        playbackService.dispose()
        playlist.dispose()
        exoPlayer.release()
        scope.cancel()
    }

    /**
     * Waits with idleMainLooperUntil's default timeout. On a timeout, the message lists the class
     * names of the events seen so far, which shows how far playback got.
     */
    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + events.map { it::class.simpleName }, idleMainLooperUntil(done = done))

    @Test
    fun playsThroughTheStoreAndReplaysFromTheStart() {
        // The playlist is loaded into the player first, so that prepare has the clip's media
        // source to work on.
        playlist.loadPlaylist(playlistConfig)
        exoPlayer.prepare()
        idleUntil { events.any { it is PlayerEvent.Ready } }

        // Only the store is told to play; the synchronizer hands it to the playback service.
        play(store, eventEmitter)
        idleUntil { events.any { it is PlayerEvent.PlaybackFinished } }
        // The same manifest is asserted elsewhere in this package to last 4 ± 0.2 seconds.
        // Reaching 3500 ms shows the clip played out rather than stopping early.
        assertTrue(exoPlayer.currentPosition >= 3500)

        // Called after the first finish. A second PlaybackFinished can only come if playback runs
        // again.
        playbackService.replay()
        idleUntil { events.count { it is PlayerEvent.PlaybackFinished } == 2 }
        // replay adds a second Play and a second PlaybackFinished but no second Ready.
        assertEquals(
            listOf(PlayerEvent.Ready::class, PlayerEvent.Play::class, PlayerEvent.PlaybackFinished::class, PlayerEvent.Play::class, PlayerEvent.PlaybackFinished::class),
            events.map { it::class },
        )

        // A speed of zero or below is ignored; another one reaches the player.
        playbackService.setPlaybackSpeed(0f)
        // The speed is still the default of 1, so the call with 0 left the player unchanged.
        assertEquals(1f, exoPlayer.playbackParameters.speed)
        playbackService.setPlaybackSpeed(2f)
        assertEquals(2f, exoPlayer.playbackParameters.speed)
    }
}
