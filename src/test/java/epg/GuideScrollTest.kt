package epg

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.home.ShadowCastContext
import app.reflect2.AppPreferences
import com.google.gson.JsonParser
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertFalse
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

/** Job 8: the TV guide of the live section, drawn by the program guide on its grid. */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class], qualifiers = "w411dp-h891dp")
class GuideScrollTest {

    @Test
    fun theGuideShowsTodaysProgramsOfTheChannelsAndOpensAtTheCurrentHour() {
        val app = RuntimeEnvironment.getApplication()
        FrontendConfigServer.start().reset()
        StubServer.start()
        AppPreferences.getInstance(app).preferences.edit().clear().commit()
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { main.binding.bottomNav.menu.size() > 0 }
        main.binding.bottomNav.selectedItemId = R.id.navigation_live

        // The stand-in's daily grid of channel 101: (start hour, end hour, programme).
        val grid = JsonParser.parseReader(javaClass.classLoader!!.getResourceAsStream("stubs/data/cds/schedule.json")!!.reader())
            .asJsonObject.getAsJsonArray("101").map { it.asJsonObject }
            .map { Triple(hour(it["inicio"].asString), hour(it["fin"].asString), it["nombre_programa"].asString) }
        val now = Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) + it.get(Calendar.MINUTE) / 60f }
        val onAir = grid.first { now >= it.first && now < it.second }.third
        settle { onAir in composeTexts(main.window.decorView) }
        val shown = composeTexts(main.window.decorView)
        assertTrue(shown.toString(), onAir in shown)
        // The grid opened at the current hour: programmes that ended hours before are off screen and not laid out.
        grid.filter { it.second <= now - 3 }.forEach { assertFalse(shown.toString(), it.third in shown) }
    }

    private fun hour(time: String) = time.substringBefore(":").toFloat() + time.substringAfter(":").toFloat() / 60

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun composeTexts(view: View): List<String> =
        (if (view is RootForTest) view.semanticsOwner.getAllSemanticsNodes(false)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") } else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) } else emptyList())
}
