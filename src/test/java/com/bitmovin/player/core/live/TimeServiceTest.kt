/*
 * Drives DefaultTimeService and its LiveTimeShiftTracker without a real player. The player API,
 * the active CoreSource, the config service and the playback controller are dynamic proxies that
 * answer by method name. The clock reads a mutable field, and the live window is dispatched into a
 * PlaybackStateStore. Tests change positionMs, durationMs, live or now and then read timeShift,
 * maxTimeShift and duration again, so those values follow the fields at the time of each read. The
 * last test calls a TargetSynchronizer directly with a proxy controller that records the requested
 * shift.
 */
package com.bitmovin.player.core.live

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.idleMainLooperUntil
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlaybackController
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.source.TimeProvider
import com.bitmovin.player.core.state.ObservableState
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlaybackStateStore
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceAction
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.StateStore
import java.lang.reflect.Proxy
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The first commit's time service over its live time shift tracker: the store's live window of the active
// source, the player's position and a clock give the time shift, its bounds and the duration.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeServiceTest {
    /**
     * One object serves as the CoroutineScopeProvider the service and tracker take, with the scope
     * members delegated to a BitmovinCoroutineScope. release cancels it.
     */
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create("Time") {}
    private val config = PlayerConfig()
    /**
     * Built for a playlist holding the single source id live, which the reducer is also given as
     * the active id.
     */
    private val store = PlaybackStateStore(
        PlayerStateStore(StateStore(), PlayerStore.create(config)),
        PlaybackReducer(ObservableState(listOf("live")), ObservableState("live")),
    )
    /**
     * The SourceState for id live. Its liveEdgeOffsetToRealTime is what loadWindow waits on and
     * what the first test checks.
     */
    private val sourceState = SourceState("live").also { store.unregister(it) }
    private var positionMs = 0L
    /**
     * C.TIME_UNSET is media3's unknown-duration value; the duration test shows it maps to -1 once
     * the stream is not live.
     */
    private var durationMs = C.TIME_UNSET
    /**
     * Returned by the policy proxy's isLive; setting it to false makes duration come from the
     * player's value.
     */
    private var live = true
    /**
     * The clock starts 62 s after the window start: 60 s of window plus the 2 s that the first
     * test reads back as the offset to real time.
     */
    private var now = WINDOW_START_MS + 60_000 + 2_000

    /**
     * Builds a JDK dynamic proxy for interface T. Every call returns answer(method name) and the
     * arguments are ignored.
     */
    private inline fun <reified T> proxy(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * Position and duration read the mutable fields on each call, so a test can change them
     * between assertions. The live-offset and async methods give TIME_UNSET, and any other method
     * returns Unit.
     */
    private val exoPlayer = proxy<PlayerApi> {
        when (it) {
            "getCurrentPosition" -> positionMs
            "getDuration" -> durationMs
            "getCurrentLiveOffset", "resolveAsync", "awaitAsync" -> C.TIME_UNSET
            else -> Unit
        }
    }
    /**
     * Answers only the id and a default SourceLiveConfig; any other call returns null.
     */
    private val liveSource = proxy<CoreSource> {
        when (it) {
            "getId" -> "live"
            "getLiveConfig" -> SourceLiveConfig()
            else -> null
        }
    }
    /**
     * Every lookup returns liveSource, except getSourceByUrl, which matches only the string live.
     */
    private val sources = object : SourceList {
        override val activeSource: CoreSource = liveSource
        override val source: CoreSource = liveSource
        override val sources = listOf(liveSource)
        override fun getSourceById(str: String) = liveSource
        override fun getSourceByUrl(str: String) = liveSource.takeIf { str == "live" }
    }
    /**
     * currentTime follows the mutable now, so advancing now moves the live edge; baseTime stays 0.
     */
    private val clock = object : TimeProvider {
        override val currentTime: Long get() = now
        override fun baseTime() = 0L
    }
    /**
     * The tracker is given the same store, player proxy and clock as the service below, so both
     * read the same window, position and time.
     */
    private val tracker = LiveTimeShiftTracker(store, exoPlayer, clock, scope, config, sources)
    /**
     * The config-service proxy answers 0.0 to any call, and the synchronizer's lambda returns
     * false. The synchronization policy is a controller whose isLive follows the live field; its
     * other calls return null.
     */
    private val timeService = DefaultTimeService(
        scope, store, PlayerEventDispatcher(Handler(Looper.getMainLooper())), proxy<PlayerConfigService> { 0.0 }, exoPlayer,
        tracker, TargetSynchronizer { false }, LiveOffsetProvider(exoPlayer), sources,
    ).also { service -> service.setSynchronizationPolicy(proxy<PlaybackController> { if (it == "isLive") live else null }) }

    @After
    fun release() {
        timeService.dispose()
        scope.cancel()
    }

    // A live window starting at WINDOW_START_MS whose edge lies [edgeMs] into it.
    private fun loadWindow(edgeMs: Long) {
        // Records the window for id live, with WINDOW_START_MS in the first three positions and
        // edgeMs in three later ones.
        store.dispatch(
            SourceAction.SetWindowInformation(
                "live",
                LoadedSource(WINDOW_START_MS, WINDOW_START_MS, WINDOW_START_MS, false, edgeMs, null, null, edgeMs, edgeMs),
            ),
        )
        // The offset is derived after the dispatch, so the main looper runs until it appears; the
        // test fails if it never does.
        assertTrue(idleMainLooperUntil { sourceState.liveEdgeOffsetToRealTime.value != null })
    }

    @Test
    fun timeShiftStaysWithinTheLiveWindow() {
        // The edge lies 60 000 ms into the window, and the clock stands at start + 62 000 ms, 2 s
        // past the edge.
        loadWindow(edgeMs = 60_000)
        // The window reaches 60 s behind the edge; the clock's 2 s lag behind the window's end is the
        // session's offset to real time.
        assertEquals(-60.0, timeService.maxTimeShift, 0.0)
        assertEquals(2.0, sourceState.liveEdgeOffsetToRealTime.value!!, 0.0)

        // 59 s is 1 s behind the 60 s edge, so the shift reads 0.
        positionMs = 59_000
        assertEquals("within 3 s of the edge counts as live", 0.0, timeService.timeShift, 0.0)
        // 57 s is exactly 3 s behind the edge and reads -3, so only distances below 3 s count as
        // live.
        positionMs = 57_000
        assertEquals(-3.0, timeService.timeShift, 0.0)
        // 50 s against the 60 s edge gives -10.
        positionMs = 50_000
        assertEquals(-10.0, timeService.timeShift, 0.0)

        // 30 s later with no new window the edge has moved on, and the shift stops at the window's start.
        now += 30_000
        // With the clock 30 s later, position 0 would lie about 90 s behind the edge, but the
        // result stops at the -60 maxTimeShift.
        positionMs = 0
        assertEquals(-60.0, timeService.timeShift, 0.0)
    }

    @Test
    fun aWindowShallowerThanTheMinimumBufferDepthAllowsNoTimeShift() {
        // A 30 s window is shallower than the config's default minimum buffer depth, so
        // maxTimeShift is 0. A position 10 s behind the edge then also reports 0.
        loadWindow(edgeMs = 30_000)
        positionMs = 20_000
        assertEquals(0.0, timeService.maxTimeShift, 0.0)
        assertEquals(0.0, timeService.timeShift, 0.0)
    }

    @Test
    fun durationIsInfiniteWhileLiveAndMinusOneWhileUnknown() {
        // live starts true, so duration is infinite whatever durationMs holds.
        assertEquals(Double.POSITIVE_INFINITY, timeService.duration, 0.0)
        live = false
        // Not live with a TIME_UNSET duration gives -1.
        assertEquals(-1.0, timeService.duration, 0.0)
        durationMs = 90_500
        // 90 500 ms converts to 90.5 s.
        assertEquals(90.5, timeService.duration, 0.0)
    }

    @Test
    fun aLatencyFarBeyondTheTargetTimeShiftsToTheTargetLatency() {
        var shift: Double? = null
        // Records the first argument of each timeShift call; any call on this proxy returns null.
        val playback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackController::class.java)) { _, method, args ->
            if (method.name == "timeShift") shift = args[0] as Double
            null
        } as PlaybackController
        // 10 s behind with a 3 s target: playback moves to 3 s behind the live edge, not to the edge.
        TargetSynchronizer { true }.synchronizeTarget(10.0, 3.0, 0.0, TargetSynchronizationConfig(seekThreshold = 2.0, playbackRate = 1.2f), null, playback)
        assertEquals(-3.0, shift!!, 0.0)
    }

    private companion object {
        /**
         * The window start in epoch milliseconds; the tests rely only on offsets from it.
         */
        const val WINDOW_START_MS = 1_700_000_000_000L
    }
}
