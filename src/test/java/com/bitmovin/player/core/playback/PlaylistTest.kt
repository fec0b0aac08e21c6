/*
 * Three tests share one wiring. Two source objects for the same DASH clip pass through the
 * registry and the source list into PlaylistManager, which puts them on ExoPlayerAdapter. The
 * first test plays both sources through, and the second inserts and removes a third source through
 * the registry alone, with nothing loaded. The third checks DeferredMediaPeriod's prepare callback
 * on a silent period without any player. Each test instance builds fresh parts, and release
 * disposes them.
 */
package com.bitmovin.player.core.playback

import com.bitmovin.player.core.PlaybackParts
import com.bitmovin.player.core.idleMainLooperUntil
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.SilenceMediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator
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
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.source.CompositeSchedulable
import com.bitmovin.player.core.source.toTaggedMediaItem
import com.bitmovin.player.core.source2.DeferredMediaPeriod
import com.bitmovin.player.core.source2.DrmManagerProvider
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.SourceStateStore
import com.bitmovin.player.core.state.play
import com.bitmovin.player.core.wiring.SourceFactory
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.media.MediaServer

// A playlist of two sources behind the licence check: the player's graph builds the playlist part (the source
// registry, the source list, PlaylistManager over ExoPlayerAdapter, the playlist transition tracker) once the
// licence step has passed, and the test begins there, with sources made as Source.create makes them
// (createSource). No licence key is made.
// Each source's parts (SourceBundle) are what the graph's source component hands the registry; its media source
// comes from media3's own DASH factory, in place of the SDK's media-source chain (factory3), which is written
// for the SDK's patched media3.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistTest {
    companion object {
        /**
         * startServer sets this once per class, before JUnit builds the instances whose property
         * initializers call media.base().
         */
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
     * Two distinct source objects with the same URL. The tests tell them apart by identity and id
     * only.
     */
    private val first = createSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd")) as CoreSource
    private val second = createSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd")) as CoreSource
    private val playlistConfig = PlaylistConfig(listOf(first, second))
    /**
     * Both ids go in playlist order, with the first as the active id. The store's sourceIds list
     * starts from this order, and the second test checks it after an insert.
     */
    private val parts = PlaybackParts(context, eventEmitter, config, listOf(first.id, second.id), first.id)
    private val scope = parts.scope
    private val store = parts.store
    private val trackSelector = parts.trackSelector
    private val exoPlayer = parts.exoPlayer
    private val registry = SourceRegistry(eventEmitter, store, playlistConfig, config)
    private val sources = DefaultSourceList(store, registry)
    private val playlist = PlaylistManager(
        eventEmitter, config, sources, trackSelector, exoPlayer, DeficiencyEventFactory(DeficiencyMessageProvider(context)),
    )
    private val playbackStateSync = PlaybackStateSync(store, eventEmitter, exoPlayer)
    /**
     * Built alongside the sync for its effect on the player and store; the test only disposes it.
     */
    private val transitions = SourceFactory.create(store, exoPlayer, eventEmitter, sources)
    /**
     * Ids of bundles whose dispose ran, in call order. This lets the removal test check that only
     * the removed source's bundle was disposed.
     */
    private val disposedBundles = mutableListOf<String>()

    /**
     * A clear DASH bundle whose dispose records its source id, so removal can be observed.
     */
    private inner class ClearDashSource(
        private val sourceId: String,
        private val emitter: ChangeListener,
        override val liveConfig: SourceLiveConfig,
    ) : SourceBundle {
        override val session = SourceStateStore(store, SourceState(sourceId))
        override val deficiency = object : SourceDeficiencyService {
            override fun emitSourceError(errorEvent: SourceEvent.Error) = emitter.emit(errorEvent)
            override fun emitSourceWarning(warningEvent: SourceEvent.Warning) = emitter.emit(warningEvent)
        }
        override val drmManager = object : DrmManagerProvider {
            override fun get(mediaItem: MediaItem) = DrmSessionManager.DRM_UNSUPPORTED
            override fun getDrmSessionManager() = DrmSessionManager.DRM_UNSUPPORTED
        }
        // The source is looked up by id when the player asks for a media source, not when the
        // bundle is built. The first test reads the item's tag back as the source id.
        override val mediaSourceFactory = DrmMediaSourceFactory { drm ->
            DashMediaSource.Factory(DefaultHttpDataSource.Factory()).setDrmSessionManagerProvider(drm)
                .createMediaSource(sources.getSourceById(sourceId).toTaggedMediaItem(null, config))
        }
        override val cueSchedule = CompositeSchedulable(emptyList())
        // Parts the tests never reach throw, so any unexpected use shows up as a failure.
        override val trackRules get() = throw UnsupportedOperationException()
        override val buffer get() = throw UnsupportedOperationException()
        override val thumbnails get() = throw UnsupportedOperationException()
        override val trackSelection get() = throw UnsupportedOperationException()
        override fun dispose() {
            disposedBundles += sourceId
        }
    }

    /**
     * Listeners are attached before any load or insert, so SourceAdded from loadPlaylist and
     * SourceRemoved from removeSource are both recorded.
     */
    init {
        for (type in listOf(PlayerEvent.Ready::class, PlayerEvent.SourceAdded::class, PlayerEvent.SourceRemoved::class, PlayerEvent.Warning::class,
            PlayerEvent.PlaylistTransition::class)) {
            eventEmitter.on(type) { events += it }
        }
        // The registry asks this factory for each source's parts. Every source, including one
        // inserted later, gets a ClearDashSource.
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
     * The playlist, tracker and sync are disposed before the player is released, and the shared
     * scope is cancelled last.
     */
    @After
    fun release() {
        playlist.dispose()
        transitions.dispose()
        playbackStateSync.dispose()
        exoPlayer.release()
        scope.cancel()
    }

    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + events.map { it::class.simpleName }, idleMainLooperUntil(done = done))

    @Test
    fun twoSourcesPlayOneAfterTheOther() {
        // The tag of each item the player moves to. It records null when the item or its local
        // configuration is missing.
        val played = mutableListOf<Any?>()
        exoPlayer.addListener(object : Player.Listener {
            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                played += mediaItem?.localConfiguration?.tag
            }
        })
        // Loading comes before prepare, so both items are on the player when it starts preparing.
        playlist.loadPlaylist(playlistConfig)
        exoPlayer.prepare()
        idleUntil { events.any { it is PlayerEvent.Ready } }
        // By the time of Ready, both sources are listed in order, attached, and reported by
        // SourceAdded at indexes 0 and 1.
        assertEquals(listOf(first, second), sources.sources)
        assertTrue(first.isAttachedToPlayer && second.isAttachedToPlayer)
        assertEquals(listOf(first to 0, second to 1), events.filterIsInstance<PlayerEvent.SourceAdded>().map { it.source to it.index })

        // No playback service is wired here, so the test writes the play intent to the store and
        // also starts ExoPlayer itself.
        play(store, eventEmitter)
        exoPlayer.setPlayWhenReady(true)
        // The index check below shows that Finished is reached only after the second item has
        // played out too.
        idleUntil { store.playbackState.state.value == PlaybackState.Finished }
        // The first item is set with the playlist; the second follows when the first has played out.
        assertEquals(listOf(first.id, second.id), played)
        assertEquals(1, exoPlayer.currentMediaItemIndex)
        // The second source became the active one, with a PlaylistTransition from the first.
        assertTrue(second.isActive && !first.isActive)
        // single() fails on zero or several transitions, so exactly one switch between sources
        // happened.
        val transition = events.filterIsInstance<PlayerEvent.PlaylistTransition>().single()
        assertEquals(first to second, transition.from to transition.to)
    }

    @Test
    fun aSourceJoinsOnePlaylistOnceAndLeavesItDetached() {
        // The Unloaded listener sits on the source itself and is added before the source joins, so
        // anything it emits while in the playlist is caught.
        val third = createSource(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd")) as CoreSource
        third.on(SourceEvent.Unloaded::class) { events += it }
        // Nothing is loaded or prepared in this test, so the registry and the store are checked
        // straight away without idling.
        registry.insertSource(third, 1)
        assertEquals(listOf(first, third, second), registry.getSources())
        assertEquals(listOf(first.id, third.id, second.id), store.playbackState.sourceIds.value)
        // After the first insert the playlist holds three sources, so 3 is a valid index at the
        // end. The IllegalStateException therefore comes from the source already being attached,
        // not from its position.
        try {
            registry.insertSource(third, 3)
            throw AssertionError("an attached source joined the playlist again")
        } catch (expected: IllegalStateException) {
        }

        // Removal detaches the source, disposes only its bundle, drops its id from the store, and
        // reports the index it held, which is 1.
        registry.removeSource(third)
        assertFalse(third.isAttachedToPlayer)
        assertEquals(listOf(third.id), disposedBundles)
        assertEquals(listOf(first.id, second.id), store.playbackState.sourceIds.value)
        val removed = events.filterIsInstance<PlayerEvent.SourceRemoved>().single()
        assertEquals(third to 1, removed.source to removed.index)
        // A source that never loaded reports no Unloaded.
        assertTrue(events.none { it is SourceEvent.Unloaded })
    }

    @Test
    fun aDeferredPeriodTellsThePlayerItIsPreparedWithOrWithoutEarlierPreparation() {
        for (preparedEarlier in listOf(false, true)) {
            // A silent period lasting 1,000,000 microseconds, which is one second, created at
            // start position 0.
            val silence = SilenceMediaSource(1_000_000).createPeriod(MediaSource.MediaPeriodId(Any()), DefaultAllocator(true, 1024), 0)
            // Wraps the silent period, with no-op lambdas for the three callbacks.
            val period = DeferredMediaPeriod(silence, {}, {}, {})
            // In the second pass prepareInternal runs first. The loop therefore covers prepare on
            // a fresh period and on one already prepared.
            if (preparedEarlier) period.prepareInternal(0)
            val prepared = mutableListOf<MediaPeriod>()
            // No looper is idled after prepare, so onPrepared must be delivered within the call
            // itself.
            period.prepare(object : MediaPeriod.Callback {
                override fun onPrepared(mediaPeriod: MediaPeriod) { prepared += mediaPeriod }
                override fun onContinueLoadingRequested(source: MediaPeriod) = Unit
            }, 0)
            // Exactly one onPrepared arrives in each pass, and it carries the wrapper, not the
            // inner silent period.
            assertEquals("prepared earlier: $preparedEarlier", listOf<MediaPeriod>(period), prepared)
        }
    }
}
