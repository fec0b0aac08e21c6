package com.bitmovin.player.core.cast

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.connection.ConnectionState
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.dispatch.SimpleEventDispatcher
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.ObservableState
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlaybackStateSource
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.StateStore
import com.google.android.gms.cast.MediaQueueItem
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import java.lang.reflect.Proxy
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// Casting from the player screen: the cast session that the user starts on a device (a plain stand-in device, as
// Robolectric has no Play services) connects the player's cast side, and the cast player hands the source the user
// picks to the receiver's queue.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CastSessionTest {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val store = PlayerStateStore(StateStore(), PlayerStore())
    private val events = PlayerEventDispatcher(mainHandler)
    private val device = StandInCastDevice()
    private val seen = mutableListOf<String>()
    private val clip = playlistSource("https://streaming.example/clip/manifest.mpd")
    private val live = playlistSource("https://streaming.example/live/stream.m3u8")
    private val playlist = Playlist(listOf(clip, live))
    private val mediaClients = object : CastMediaController {
        override fun attach(remoteMediaClient: RemoteMediaClient?) {}

        override fun reset() {}
    }
    private val remote = RemoteCastController(device.castContext, mediaClients, SimpleEventDispatcher(mainHandler), events, mainHandler)
    private val castPlayer = CastPlayer(device.castContext, mainHandler, events, playlist, remote, CastSourcesMapper(playlist, device.castContext))

    init {
        CastSessionRegistration(device.castContext, CastStateMachine(store, events))
        events.on(PlayerEvent.CastStart::class) { seen += "cast start" }
        events.on(PlayerEvent.CastStarted::class) { seen += "cast started" }
        events.on(PlayerEvent.CastStopped::class) { seen += "cast stopped" }
        events.on(PlayerEvent.Warning::class) { seen += "warning ${it.code}" }
    }

    @Test
    fun sessionStartHandsThePickedSourceToTheReceiver() {
        device.startSession()
        device.reportStatus(playingQueue(11, 12))
        castPlayer.load(live, 12.0)
        idle()

        assertEquals(ConnectionState.Connected, store.renderer.remoteConnection.value)
        assertEquals(listOf("cast start", "cast started"), seen)
        // The receiver jumps to the live source's queue item and, as it was playing, plays on.
        assertEquals(listOf("jump to item 12 at 12000 ms", "play"), device.receiver.commands)
    }

    @Test
    fun onlyAConnectedSessionIsCastAndItsEndStopsIt() {
        device.failSession()
        assertEquals(ConnectionState.Disconnected, store.renderer.remoteConnection.value)
        device.startSession()
        device.endSession()
        castPlayer.load(live, 5.0)
        idle()

        assertEquals(ConnectionState.Disconnected, store.renderer.remoteConnection.value)
        assertEquals(listOf("cast start", "cast start", "cast started", "cast stopped"), seen)
        assertEquals(emptyList<String>(), device.receiver.commands)
    }

    @Test
    fun aSourceTheReceiverDoesNotHoldIsNotPlayed() {
        device.startSession()
        device.reportStatus(playingQueue(11))
        castPlayer.load(live, 5.0)
        idle()

        assertEquals(listOf("cast start", "cast started", "warning CastSourceMappingFailed"), seen)
        assertEquals(emptyList<String>(), device.receiver.commands)
    }

    @Test
    fun sessionStartLoadsThePlayersPlaylistOntoTheReceiver() {
        // The local player plays the playlist's first source at 7 s; its cast side is joined as the player's graph does.
        val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create("Cast") {}
        val playbackState = PlaybackReducer(
            ObservableState(emptyList()), ObservableState(""),
            state = ObservableState(PlaybackState.Playing), playbackTime = ObservableState(7.0),
        )
        val localCommands = mutableListOf<String>()
        val localPlayback = proxy<PlaybackController> { name ->
            localCommands += name
            if (name == "getPlaybackSpeed") 1f else null
        }
        val mediaInfoFactory = CastMediaInfoBuilder.CastMediaInfoFactory(::CastMediaInfoBuilder)
        val loader = CastStateObserver(
            { sources, remoteControlConfig -> CastQueueBuilder(sources, remoteControlConfig, mediaInfoFactory) },
            { mediaQueue -> MediaQueueWrapper(mediaQueue, scope) },
            scope,
        )
        val queue = CastQueueController(PlayerConfig(), mediaInfoFactory, playlist, device.castContext, loader, CastSourcesMapper(playlist, device.castContext))
        CastSessionManager(proxy<PlaybackStateSource> { if (it == "getPlaybackState") playbackState else null }, events, playlist, localPlayback, queue)

        device.startSession()
        idle()

        // The receiver gets the whole playlist as its queue (each item named by its source's URL), from the
        // source that played, where it stood, playing on; the local player pauses.
        assertEquals(
            listOf("load [${clip.config.url}, ${live.config.url}] from item 0 at 7000 ms, playing"),
            device.receiver.commands,
        )
        assertEquals(listOf("getPlaybackSpeed", "pause"), localCommands)
    }

    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private fun playingQueue(vararg itemIds: Int): MediaStatus = MediaStatus.Builder()
        .setPlayerState(MediaStatus.PLAYER_STATE_PLAYING)
        .setQueueItems(itemIds.map { MediaQueueItem(JSONObject("""{"itemId":$it,"media":{"contentId":"item-$it","streamType":"BUFFERED"}}""")) })
        .build()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A source of the player's playlist: the cast side reads only its config and identity. */
    private fun playlistSource(url: String): CoreSource {
        val config = SourceConfig.fromUrl(url)
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CoreSource::class.java)) { proxy, method, args ->
            when (method.name) {
                "getConfig" -> config
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> throw UnsupportedOperationException(method.name)
            }
        } as CoreSource
    }

    /** The player's playlist, with no source active on the player itself while it casts. */
    private class Playlist(override val sources: List<CoreSource>) : SourceList {
        override val activeSource: CoreSource? = null

        override val source: CoreSource
            get() = throw UnsupportedOperationException("no active source")

        override fun getSourceById(str: String): CoreSource = sources.first { it.id == str }

        override fun getSourceByUrl(str: String): CoreSource? = sources.firstOrNull { it.config.url == str }
    }
}
