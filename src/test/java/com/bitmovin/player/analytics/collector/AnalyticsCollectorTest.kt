/*
 * Checks the player SDK's analytics wiring using a hand-built Player whose events go through a
 * real PlayerEventDispatcher on the main looper. configureAnalytics attaches a collector, the test
 * emits SourceAdded and then Playing, and the samples the collector posts are read back from
 * AnalyticsStandIn. Other tests check that a destroyed player posts nothing more. They also check
 * that a source carrying analytics metadata raises an IncorrectApiUsage warning when no analytics
 * is configured for it.
 */
package com.bitmovin.player.analytics.collector

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.analytics.api.AnalyticsConfig
import com.bitmovin.analytics.api.DefaultMetadata
import com.bitmovin.analytics.api.SourceMetadata
import com.bitmovin.player.analytics.internal.configureAnalytics
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsPlayerConfig
import com.bitmovin.player.api.analytics.AnalyticsSourceConfig
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.EventEmitter
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.dispatch.SourceEventDispatcher
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlayerSource
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer
import stubs.analytics.AnalyticsStandIn
import java.lang.reflect.Proxy

// The analytics configs as Player.create and Source.create take them: the player's analytics plugin attaches the
// collector (the stand-in library), hands it each added source's metadata, and the collector posts a sample to the
// analytics host (a stand-in) when playback starts.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsCollectorTest {
    companion object {
        private lateinit var analytics: AnalyticsStandIn

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // Registered once for the whole class, so samples pile up across tests. Each test
            // therefore counts the samples already there and reads only the ones posted after.
            analytics = AnalyticsStandIn.register(StubServer.start())
        }
    }

    /**
     * Built on a main-looper Handler. The tests idle that looper after emitting so anything posted
     * to it runs before they check.
     */
    private val events = PlayerEventDispatcher(Handler(Looper.getMainLooper()))

    /** A player whose working parts are its event bus, the SDK's dispatcher, and the source it plays. */
    private val player = object : Player, EventEmitter<Event> by events {
        override val config = PlayerConfig()
        override var source: Source? = null
        // Fixed at 2.0 s, the same as the time in the Playing event; the sample reports it as 2000
        // ms.
        override val currentTime = 2.0
        override val duration = 10.0
        override val isPlaying = false
        override val isPaused = true
        override val isLive = false
        override val isCasting = false
        // A var, so a test can mark the player destroyed right after emitting Destroy.
        override var isDestroyed = false
        override val timeShift = 0.0
        override val maxTimeShift = 0.0
        // The control methods do nothing; only events emitted by the tests drive the collector.
        override fun load(source: Source) = Unit
        override fun load(sourceConfig: SourceConfig) = Unit
        override fun unload() = Unit
        override fun play() = Unit
        override fun pause() = Unit
        override fun seek(time: Double) = Unit
        override fun timeShift(offset: Double) = Unit
        override fun destroy() = Unit
        override fun getVolume() = 100
        override fun setVolume(volume: Int) = Unit
        override fun isMuted() = false
        override fun mute() = Unit
        override fun unmute() = Unit
        override fun isStalled() = false
    }

    /**
     * Polls for up to 10 s (10_000_000_000 ns), idling the main looper every 10 ms, until there
     * are more than count samples. It returns only the samples after the first count, parsed as
     * JSON; on timeout it returns whatever is there, and single() then fails.
     */
    private fun samplesAfter(count: Int): List<JSONObject> {
        val end = System.nanoTime() + 10_000_000_000L
        while (analytics.samples().size <= count && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return analytics.samples().drop(count).map(::JSONObject)
    }

    @Test
    fun aSampleWithTheSourcesMetadataIsPostedWhenPlaybackStarts() {
        val source = Source.create(
            SourceConfig.fromUrl("https://streaming.example/clip/manifest.mpd"),
            AnalyticsSourceConfig.Enabled(SourceMetadata(title = "Canal 5", videoId = "ch-5")),
        )
        // Configured before the source is set and SourceAdded is emitted, so the collector is
        // attached when the source's metadata arrives.
        configureAnalytics(
            player, RuntimeEnvironment.getApplication(),
            AnalyticsPlayerConfig.Enabled(AnalyticsConfig("analytics-key"), DefaultMetadata(customUserId = "user-7")),
        )
        val before = analytics.samples().size
        player.source = source
        events.emit(PlayerEvent.SourceAdded(source, 0))

        // Starting playback is what makes the collector post; exactly one new sample is expected.
        events.emit(PlayerEvent.Playing(2.0))

        val sample = samplesAfter(before).single()
        assertEquals("analytics-key", sample.getString("key"))
        assertEquals("user-7", sample.getString("userId"))
        assertEquals("playing", sample.getString("state"))
        assertEquals("Canal 5", sample.getString("videoTitle"))
        assertEquals("ch-5", sample.getString("videoId"))
        // The player time of 2.0 s is reported in milliseconds.
        assertEquals(2000, sample.getLong("videoTime"))
        // The sample's impressionId is the one exposed by the player's analytics API.
        assertEquals(player.getAnalyticsApi()!!.impressionId, sample.getString("impressionId"))
    }

    @Test
    fun aDestroyedPlayerPostsNothingMore() {
        configureAnalytics(player, RuntimeEnvironment.getApplication(), AnalyticsPlayerConfig.Enabled(AnalyticsConfig("analytics-key")))
        // Destroy is emitted before isDestroyed is set. Neither the later Playing nor the later
        // Active may add a sample.
        events.emit(PlayerEvent.Destroy())
        player.isDestroyed = true
        val before = analytics.samples().size

        events.emit(PlayerEvent.Playing(0.0))
        events.emit(PlayerEvent.Active())

        // There is nothing to wait for, so the test sleeps 300 ms and idles the looper to let any
        // late post arrive before counting.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, analytics.samples().size)
    }

    @Test
    fun aSourceWithMetadataLoadedByAPlayerWithoutAnalyticsWarns() {
        configureAnalytics(player, RuntimeEnvironment.getApplication(), AnalyticsPlayerConfig.Disabled)
        // With Disabled, the player exposes no analytics API at all.
        assertNull(player.getAnalyticsApi())
        val source = Source.create(SourceConfig.fromUrl("https://streaming.example/clip/manifest.mpd"), AnalyticsSourceConfig.Enabled(SourceMetadata(title = "Canal 5")))
        val warnings = mutableListOf<SourceEvent.Warning>()
        source.on(SourceEvent.Warning::class) { warnings += it }

        (source as PlayerSource).eventEmitter.emit(SourceEvent.Load(source))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SourceWarningCode.IncorrectApiUsage, warnings.single().code)
        assertTrue(warnings.single().message.contains("without analytics"))
    }

    @Test
    fun aSourceThatIsNotItsOwnExtensionPointWarnsItsListenersToo() {
        val emitter = SourceEventDispatcher(Handler(Looper.getMainLooper()))
        // A dynamic proxy that implements only CoreSource, so it is not a PlayerSource.
        // getEventEmitter returns the dispatcher, equals and hashCode go by identity, and every
        // other call goes to the dispatcher.
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CoreSource::class.java)) { proxy, method, args ->
            when (method.name) {
                "getEventEmitter" -> emitter
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                else -> method.invoke(emitter, *args)
            }
        } as CoreSource
        // The source-only overload of configureAnalytics. Listeners added through the proxy reach
        // the dispatcher, so they receive the warning emitted on Load.
        configureAnalytics(source, AnalyticsSourceConfig.Enabled(SourceMetadata(title = "Canal 5")))
        val warnings = mutableListOf<SourceEvent.Warning>()
        source.on(SourceEvent.Warning::class) { warnings += it }

        emitter.emit(SourceEvent.Load(source))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(SourceWarningCode.IncorrectApiUsage, warnings.single().code)
    }
}
