package com.bitmovin.player.core.advertising

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.ad.InternalAdItem
import com.bitmovin.player.core.ad.SourceConfig2
import com.bitmovin.player.core.dispatch.PlayerEventDispatcher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The SDK's ad schedule, which the IMA ad items of the app's player screens (AdItem(position, AdSource(Ima, tag)))
// end up in: ad breaks are ordered by the time their position resolves to, each addition is announced, a seek
// past ad breaks drops them, and an ad break whose load fails leaves the schedule.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdScheduleTest {
    private val events = PlayerEventDispatcher(Handler(Looper.getMainLooper()))
    private val scheduler = AdScheduler(events)

    private fun adBreak(position: String) = AdItemController(
        InternalAdItem(listOf(SourceConfig2.ImaConfig2("https://ads.example/vast.xml")), position = position),
        AdSourceType2.Ima,
        DefaultAdBreak(position, 0.0, emptyList(), null),
    )

    private fun positions() = scheduler.getSchedule().value.map { it.adItemFlow.value.position }

    @Test
    fun adBreaksRunInTheOrderOfTheirResolvedTimes() {
        val announced = mutableListOf<Int>()
        events.on(PlayerEvent.AdScheduled::class) { announced += it.numberOfAds }

        listOf("50%", "post", "pre", "00:01:40.5", "25").forEach { scheduler.add(adBreak(it)) }
        scheduler.seekTo(300.0)

        assertEquals(listOf("pre", "25", "00:01:40.5", "50%", "post"), positions())
        assertEquals(
            listOf(0.0, 25.0, 100.5, 150.0, 300.0),
            scheduler.getSchedule().value.map { it.adBreakFlow.value.scheduleTime },
        )
        assertEquals(listOf(1, 2, 3, 4, 5), announced)
    }

    @Test
    fun seekingPastAdBreaksDropsThemAndAFailedOneLeaves() {
        val breaks = listOf("pre", "30", "90", "post").map { adBreak(it) }
        breaks.forEach { scheduler.add(it) }
        scheduler.seekTo(120.0)

        scheduler.seekWithOffset(60.0, 120.0)

        assertEquals(listOf("90", "post"), positions())
        assertEquals(listOf(AdLoadState.DESTROYED, AdLoadState.DESTROYED), breaks.take(2).map { it.loadState })

        breaks[2].setStatus(AdLoadState.ERROR)
        assertEquals(listOf("post"), positions())
    }
}
