package com.bitmovin.player.core.ima

import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.createExoPlayerConfig
import com.bitmovin.player.core.factory.DefaultPlayerGraph
import com.bitmovin.player.core.factory.PlaybackSessionGraph
import com.bitmovin.player.core.idleMainLooperUntil
import com.google.ads.interactivemedia.v3.api.AdsLoader
import java.lang.reflect.Modifier
import java.util.IdentityHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import stubs.ads.AdServer
import stubs.media.MediaServer
import uy.com.tordevel.veratv.DeviceRunner

// IMA ad breaks as the player hands them to IMA behind the licence check: the playback session that
// DefaultPlayerGraph.createPlayback builds creates the ad chain from a player config shaped as the app's player screen
// (app/player2/PlaybackEventHandler) builds it, an Ima item per ad break. The real IMA SDK (3.28.1) takes the request:
// it loads ads by running JavaScript in a WebView, which Robolectric does not run, so the tests check what the SDK
// hands IMA's ads loader, and an error that IMA's loader itself gives.
@RunWith(DeviceRunner::class)
class ImaAdPlaybackTest {
    private lateinit var media: MediaServer
    private val events = PlayerEventDispatcher(Handler(Looper.getMainLooper()))
    private val seen = mutableListOf<Event>()
    private var session: PlaybackSessionGraph? = null

    @Before
    fun startServers() {
        media = MediaServer.start()
        AdServer.start(media.base())
        for (type in listOf(PlayerEvent.AdManifestLoad::class, PlayerEvent.AdBreakStarted::class, PlayerEvent.AdError::class,
            PlayerEvent.TimeChanged::class, PlayerEvent.PlaybackFinished::class)) {
            events.on(type) { seen += it }
        }
    }

    @After
    fun release() {
        session?.dispose()
    }

    private fun play(tag: String): PlaybackSessionGraph {
        val config = PlayerConfig(advertisingConfig = AdvertisingConfig(arrayListOf(AdItem("pre", AdSource(AdSourceType.Ima, tag)))))
        val source = Source.create(SourceConfig.fromUrl(media.base() + "clip/manifest.mpd"))
        return DefaultPlayerGraph.createPlayback(RuntimeEnvironment.getApplication(), config, config.createExoPlayerConfig(false), events, source)
            .also { session = it; it.playback.play() }
    }

    private fun idleUntil(done: () -> Boolean) =
        assertTrue("timed out; events: " + seen.map { it::class.simpleName }.distinct(), idleMainLooperUntil(done = done))

    /**
     * The objects of the types [keep] picks among [root]'s parts: the SDK's own, IMA's (whose internals are the SDK's
     * minified classes) and the collections between them.
     */
    private fun reachable(root: Any, keep: (Any, java.lang.reflect.Field?) -> Boolean): List<Any> {
        val found = mutableListOf<Any>()
        val visited = IdentityHashMap<Any, Unit>()
        fun walk(o: Any?, field: java.lang.reflect.Field?, depth: Int) {
            if (o == null || depth > 64 || visited.put(o, Unit) != null) return
            if (keep(o, field)) found += o
            when (o) {
                is Map<*, *> -> o.forEach { (k, v) -> walk(k, null, depth + 1); walk(v, null, depth + 1) }
                is Iterable<*> -> o.forEach { walk(it, null, depth + 1) }
                is Array<*> -> o.forEach { walk(it, null, depth + 1) }
                else -> if (o.javaClass.name.let { it.startsWith("com.bitmovin.player.core") || it.startsWith("com.google.ads.") }) {
                    generateSequence(o.javaClass as Class<*>) { it.superclass }.flatMap { it.declaredFields.asSequence() }
                        .filter { !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
                        .forEach { f -> runCatching { f.isAccessible = true; f.get(o) }.getOrNull()?.let { walk(it, f, depth + 1) } }
                }
            }
        }
        walk(root, null, 0)
        return found
    }

    @Test
    fun theImaItemReachesImasAdsLoaderWithItsTagAndHoldsTheContent() {
        val tag = AdServer.url("vast.xml")
        val session = play(tag)
        idleUntil { seen.any { it is PlayerEvent.AdManifestLoad } }
        idleMainLooperUntil(java.time.Duration.ofSeconds(2)) { false }

        // The real ads loader of IMA's SDK factory holds the request it is to send its JavaScript: the ad tag URL.
        val loader = reachable(session) { o, _ -> o is AdsLoader }.single()
        val tags = reachable(loader) { o, field -> o is String && field?.name == "adTagUrl" }
        assertEquals(listOf(tag), tags)
        // The pre-roll holds the content while IMA loads it.
        assertTrue(session.playback.isAd)
        assertTrue(seen.none { it is PlayerEvent.TimeChanged && it.time > 0.5 || it is PlayerEvent.AdError })
    }

    @Test
    fun anAdErrorFromImaLetsTheContentPlayToItsEnd() {
        // IMA's ads loader refuses a request without an ad tag (error 1101) and names no request in its error event.
        play("")
        idleUntil { seen.any { it is PlayerEvent.PlaybackFinished } }

        val error = seen.filterIsInstance<PlayerEvent.AdError>().single()
        assertTrue(error.message, error.message!!.contains("Ad tag url must non-null and non empty"))
        assertTrue(seen.none { it is PlayerEvent.AdBreakStarted })
        assertTrue(seen.filterIsInstance<PlayerEvent.TimeChanged>().last().time > 3.0)
    }
}
