/*
 * Exercises AdScheduler and the components that read or feed it, each test using its own scheduler
 * and dispatcher. Positions given as "pre", seconds, clock times, percentages or "post" resolve to
 * schedule times, and the queue is kept in that order. Seeks and load errors remove breaks.
 * AdScheduleController mirrors the queue as AdScheduleChanged events, and AdsController destroys
 * an item the config refuses before any load. The last two tests build AdManager and
 * LazyAdvertisingBundle mostly from reflection proxies and check what dispose lets go of.
 */
package com.bitmovin.player.core.advertising

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.advertising.ShouldLoadAdItemCallback
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.base.internal.util.BitmovinCoroutineScope
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.AdSourceConfig
import com.bitmovin.player.core.ads.PlayerWrapper
import com.bitmovin.player.core.ads3.AdEventBus
import com.bitmovin.player.core.ads3.AdEventReporter
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import com.bitmovin.player.core.factory.scope.SessionScopeFactory
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.playback2.PlaybackState
import com.bitmovin.player.core.session.CoroutineScopeProvider
import com.bitmovin.player.core.state.ObservableState
import com.bitmovin.player.core.state.PlaybackReducer
import com.bitmovin.player.core.state.PlaybackStateStore
import com.bitmovin.player.core.state.PlayerAction
import com.bitmovin.player.core.state.PlayerStateStore
import com.bitmovin.player.core.state.PlayerStore
import com.bitmovin.player.core.state.SourceState
import com.bitmovin.player.core.state.StateStore
import com.bitmovin.player.core.tracking.AdTrackingController
import com.bitmovin.player.core.tracking.EventTracker
import java.lang.reflect.Proxy
import kotlin.reflect.KClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The SDK's ad schedule, which the IMA ad items of the app's player screens (AdItem(position, AdSource(Ima, tag)))
// end up in: ad breaks are ordered by the time their position resolves to, each addition is announced, a seek
// past ad breaks drops them, and an ad break whose load fails leaves the schedule. The public schedule
// (AdScheduleController) follows it, and AdsController drops an item that the config refuses to load. AdManager and
// its advertising bundle let go of what they hold when disposed.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdScheduleTest {
    /**
     * JUnit makes a new test instance per method, so each test gets a fresh dispatcher and an
     * empty scheduler.
     */
    private val events = PlayerEventDispatcher(Handler(Looper.getMainLooper()))
    private val scheduler = AdScheduler(events)

    /**
     * Shared by AdScheduleController, AdsController and AdTrackingController in the tests that
     * build them.
     */
    private val scope = object : CoroutineScopeProvider, BitmovinCoroutineScope by BitmovinCoroutineScope.create("Ads") {}

    /**
     * The position string doubles as the break id, and time defaults to 0.0. The schedule order
     * therefore comes from the position, not from the time given here.
     */
    private fun adBreak(position: String, time: Double = 0.0) = AdItemController(
        InternalAdItem(listOf(AdSourceConfig.DefaultImaConfig("https://ads.example/vast.xml")), position = position),
        AdHandlerType.Ima,
        DefaultAdBreak(position, time, emptyList(), null),
    )

    /**
     * Runs all work queued on the main looper. Tests call it before reading state that such queued
     * work produces.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Every call on the proxy returns null, so a method with a primitive return type would throw
     * NullPointerException when called.
     */
    private fun <T> stub(type: Class<T>): T = type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, _, _ -> null })

    /**
     * Positions in current queue order, read from each entry's item flow.
     */
    private fun positions() = scheduler.getSchedule().value.map { it.adItemFlow.value.position }

    @Test
    fun adBreaksRunInTheOrderOfTheirResolvedTimes() {
        val announced = mutableListOf<Int>()
        events.on(PlayerEvent.AdScheduled::class) { announced += it.numberOfAds }

        // Added out of order on purpose, so that the sort is what is tested.
        listOf("50%", "post", "pre", "00:01:40.5", "25").forEach { scheduler.add(adBreak(it)) }
        // After this, "50%" comes out as 150.0 and "post" as 300.0. "00:01:40.5" is 60 + 40.5 =
        // 100.5, and "25" is 25.0.
        scheduler.seekTo(300.0)

        assertEquals(listOf("pre", "25", "00:01:40.5", "50%", "post"), positions())
        assertEquals(
            listOf(0.0, 25.0, 100.5, 150.0, 300.0),
            scheduler.getSchedule().value.map { it.adBreakFlow.value.scheduleTime },
        )
        // The five additions announce 1 to 5, the schedule's size after each add.
        assertEquals(listOf(1, 2, 3, 4, 5), announced)
    }

    @Test
    fun seekingPastAdBreaksDropsThemAndAFailedOneLeaves() {
        // Every break keeps the default time 0.0, so only the positions place "30" and "90" on the
        // timeline.
        val breaks = listOf("pre", "30", "90", "post").map { adBreak(it) }
        breaks.forEach { scheduler.add(it) }
        scheduler.seekTo(120.0)

        // This removes "pre" and "30" while "90" and "post" stay, as the next asserts show.
        scheduler.seekWithOffset(60.0, 120.0)

        assertEquals(listOf("90", "post"), positions())
        // The dropped breaks are also marked DESTROYED, not just taken off the queue.
        assertEquals(listOf(AdLoadState.DESTROYED, AdLoadState.DESTROYED), breaks.take(2).map { it.loadState })

        // Setting ERROR takes the break off the queue at once; the next assert runs without
        // idling.
        breaks[2].setStatus(AdLoadState.ERROR)
        assertEquals(listOf("post"), positions())
    }

    @Test
    fun thePublicScheduleFollowsTheQueueAndLeavesOutBreaksWithoutATime() {
        val changes = mutableListOf<PlayerEvent.AdScheduleChanged>()
        events.on(PlayerEvent.AdScheduleChanged::class) { changes += it }
        // Built before any break is added, so its first AdScheduleChanged goes from empty to
        // ["pre"].
        val publicSchedule = AdScheduleController(scope, scheduler, events)
        val preRoll = adBreak("pre")
        scheduler.add(preRoll)
        // A break whose time is positive infinity stays in the queue but never appears in the
        // public schedule.
        scheduler.add(adBreak("post", Double.POSITIVE_INFINITY))
        idle()
        assertEquals(listOf("pre"), publicSchedule.scheduleState.value.map { it.id })

        scheduler.removeAdBreak(preRoll)
        idle()
        // Exactly two changes: the pre-roll's addition and its removal. The infinite-time break
        // never shows up in either.
        assertEquals(
            listOf(emptyList<String>() to listOf("pre"), listOf("pre") to emptyList()),
            changes.map { change -> change.oldSchedule.map { it.id } to change.newSchedule.map { it.id } },
        )
    }

    @Test
    fun anAdItemThatTheConfigRefusesToLoadIsDestroyedAndNeverLoaded() {
        // The "clip" source state is unregistered from the store right after construction.
        val store = PlaybackStateStore(
            PlayerStateStore(StateStore(), PlayerStore.create(PlayerConfig())),
            PlaybackReducer(ObservableState(listOf("clip")), ObservableState("clip")),
        ).apply { unregister(SourceState("clip")) }
        // This callback refuses every ad item.
        val config = PlayerConfig(advertisingConfig = AdvertisingConfig(shouldLoadAdItem = ShouldLoadAdItemCallback { false }))
        val calls = mutableListOf<String>()
        // Each call on these proxies records its method name and returns null, so calls holds
        // every call the controller makes on its loader, playback and source list.
        fun <T> recorder(type: Class<T>): T =
            type.cast(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, method, _ -> calls += method.name; null })
        val rescheduling = ScheduledAdQueue(scheduler)
        // The controller is kept by nothing here; it works only through the subscriptions it makes
        // on construction, which the following idle lets settle.
        AdsController(
            store, events, scope, config, recorder(AdItemLoader::class.java), recorder(AdPlayback::class.java), null,
            scheduler, rescheduling, AdSeekHandler(scheduler, rescheduling, SeekedOverAdFilter()), recorder(SourceList::class.java),
        )
        idle()
        val preRoll = adBreak("pre")
        scheduler.add(preRoll)
        // Switching playback to Play makes the controller handle the pre-roll already in the
        // queue.
        store.dispatch(PlayerAction.UpdatePlaybackAction(PlaybackState.Play))
        idle()

        assertEquals(AdLoadState.DESTROYED, preRoll.loadState)
        assertTrue(scheduler.getSchedule().value.isEmpty())
        // "start" is the only call made on the three recorders; no load call happens.
        assertEquals(listOf("start"), calls)
    }

    @Test
    fun aManagerWithoutAdsLetsGoOfTheViewGroupAndTheEventsWhenDisposed() {
        // A null initial view group, so only the change callback's reset is checked.
        val viewGroup = ObservableViewGroup(null)
        val listeners = mutableListOf<Any>()
        // Every listener added through on is recorded and every one removed through off is
        // dropped, so an empty list means each subscription was undone.
        val emitter = object : PlayerEventDispatcher(Handler(Looper.getMainLooper())) {
            override fun <E : Event> on(eventClass: KClass<E>, action: (E) -> Unit) = super.on(eventClass, action).also { listeners += action }
            override fun <E : Event> off(action: (E) -> Unit) = super.off(action).also { listeners -= action }
        }
        val bus = AdEventBus()
        // Built and disposed at once, with no ads ever added.
        AdManager(
            emitter, PlayerConfig(), viewGroup, bus, AdTrackingController(scope, stub(EventTracker::class.java), bus),
            stub(SessionScopeFactory::class.java), null,
        ).dispose()

        assertNull(viewGroup.onViewGroupChanged)
        assertEquals(emptyList<Any>(), listeners)
    }

    @Test
    fun disposingTheAdComponentsDisposesTheAdPlayerWithoutCreatingOne() {
        var disposed = false
        // Any call to getAdSource fails the test, which proves dispose never requests the ad
        // player.
        val adPlayer = object : AdSessionHandle {
            override fun getAdSource(): PlayerWrapper = error("the ad player was never requested")
            override fun dispose() { disposed = true }
        }
        val player = stub(Player::class.java)
        // The bundle is disposed straight after construction; only the adPlayer's dispose is
        // observed.
        LazyAdvertisingBundle(
            adPlayer, AdPlayerView(RuntimeEnvironment.getApplication(), PlayerWrapper(player), null), stub(AdPlayback::class.java),
            stub(AdItemLoader::class.java), stub(AdLifecycle::class.java), scheduler, AdEventReporter(player, { null }, {}),
            stub(AdBreakStore::class.java), AdScheduleController(scope, scheduler, events),
        ).dispose()

        assertTrue(disposed)
    }
}
