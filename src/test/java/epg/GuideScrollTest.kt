package epg

import android.content.ComponentName
import app.home.ShadowCastContext
import epg.ComposeRun.composeTexts
import epg.ComposeRun.settle
import app.reflect2.AppPreferences
import com.google.gson.JsonParser
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StubServer
import stubs.frontend.FrontendConfigServer
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.main.live.epg.EpgFragment

/** The TV guide of the live section, drawn by the program guide on its grid. */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class], qualifiers = "w411dp-h891dp")
class GuideScrollTest {

    @Test
    fun theGuideShowsTheSavedChannelsWithTheirProgrammesOfToday() {
        ComposeRun.resumeDispatch()
        val app = RuntimeEnvironment.getApplication()
        FrontendConfigServer.start().reset()
        StubServer.start()
        // The channel order that the start (StartupViewModel.loadChannelList) saves: the guide shows these.
        AppPreferences.getInstance(app).preferences.edit().clear()
            .putString("channel_list", """["canal-10","canal-deportes","canal-cine"]""").commit()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { main.binding.bottomNav.menu.size() > 0 }
        main.binding.bottomNav.selectedItemId = R.id.navigation_live

        // The stand-in's daily grid of channel 101: (start hour, end hour, programme).
        val grid = JsonParser.parseReader(javaClass.classLoader!!.getResourceAsStream("stubs/data/cds/schedule.json")!!.reader())
            .asJsonObject.getAsJsonArray("101").map { it.asJsonObject }
            .map { Triple(hour(it["inicio"].asString), hour(it["fin"].asString), it["nombre_programa"].asString) }
        settle { "Hoy" in composeTexts(main.window.decorView) }
        val guide = main.supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment)!!
            .childFragmentManager.primaryNavigationFragment as EpgFragment
        settle { guide.viewModel.epgData.value.isNotEmpty() }
        // The guide's rows are the saved channels, each with its programmes of today from the CDS.
        val lines = guide.viewModel.epgData.value
        assertEquals(listOf("canal-10", "canal-deportes", "canal-cine"), lines.map { it.channelId })
        val names = lines[0].programList.map { it.prgName }
        assertTrue(names.toString(), names.containsAll(grid.map { it.third }))
        // Once drawn, the guide is at now: the first channel's programme
        // on now and the current hour on the timeline.
        val now = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) + get(Calendar.MINUTE) / 60f }
        val onNow = grid.first { now >= it.first && now < it.second }.third
        val hourLabel = "%02d:00".format(now.toInt())
        settle { composeTexts(main.window.decorView).let { onNow in it && hourLabel in it } }
        val shown = composeTexts(main.window.decorView)
        assertTrue(shown.toString(), "Hoy" in shown && onNow in shown && hourLabel in shown)
    }

    private fun hour(time: String) = time.substringBefore(":").toFloat() + time.substringAfter(":").toFloat() / 60
}
