package uy.com.tordevel.veratv.ui.player

import android.content.Intent
import android.view.View
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.runtime.collection.MutableVector
import app.home.ShadowCastContext
import app.reflect2.AppPreferences
import epg.ComposeRun
import epg.ComposeRun.composeTexts
import epg.ComposeRun.roots
import epg.ComposeRun.settle
import com.google.gson.JsonParser
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.StubServer
import stubs.frontend.FrontendConfigServer
import uy.com.tordevel.veratv.DeviceRunner

/** The player's overlays, the TV guide and the events guide (BasePlayerActivity.startGuide opens them). */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class], qualifiers = "w891dp-h411dp")
class PlayerGuidesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theTvGuideListsTheSavedChannelsWithTheProgrammeOnNow() {
        AppPreferences.getInstance(app).preferences.edit().clear()
            .putString("channel_list", """["canal-10","canal-deportes","canal-cine"]""").commit()
        val guide = open(TvGuideActivity::class.java, "canal-10")
        // The stand-in's daily grids of channels 101-103: each row shows the programme on now.
        val schedule = JsonParser.parseReader(javaClass.classLoader!!.getResourceAsStream("stubs/data/cds/schedule.json")!!.reader()).asJsonObject
        val now = Calendar.getInstance().run { get(Calendar.HOUR_OF_DAY) * 60 + get(Calendar.MINUTE) }
        val onNow = listOf("101", "102", "103").map { id ->
            schedule.getAsJsonArray(id).map { it.asJsonObject }.first { minutes(it["fin"].asString) > now }["nombre_programa"].asString
        }
        settle { composeTexts(guide.window.decorView).containsAll(onNow) }
        val shown = composeTexts(guide.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(onNow))
    }

    @Test
    fun theEventsGuideMarksTheEventOnNowAsLive() {
        val guide = open(EventsGuideActivity::class.java, "evento-concierto")
        // The stand-in's concert runs all day today; the final is in two days.
        settle { composeTexts(guide.window.decorView).containsAll(listOf("Concierto de verano", "Final del campeonato")) }
        // The events' rows (each one clickable: its texts merged) and the vector images drawn in them.
        val rows = nodes(guide.window.decorView, merged = true).associate { it.id to texts(it) }.filterValues { it.isNotEmpty() }
        val marks = layoutNodes(guide.window.decorView).filter { node ->
            node.getModifierInfo().any { painterOf(it.modifier) is VectorPainter } && node.isPlaced && node.width > 0
        }.mapNotNull { rows[it.parentInfo?.semanticsId] }
        // One live mark, in the concert's row.
        assertEquals(1, marks.size)
        assertTrue(marks.toString(), "Concierto de verano" in marks.single())
    }

    /** Opens the guide as the player's guide button does (the playing content's public id), and lets it load. */
    private fun <T : OverlayActivity> open(cls: Class<T>, content: String): T {
        ComposeRun.resumeDispatch()
        FrontendConfigServer.start().reset()
        StubServer.start()
        val intent = Intent(app, cls).putExtra("content", content)
        val activity = Robolectric.buildActivity(cls, intent).setup().visible().get()
        settle { activity.window.decorView.width > 0 }
        assertTrue(activity.window.decorView.height > 0)
        return activity
    }

    private fun minutes(time: String) = time.substringBefore(":").toInt() * 60 + time.substringAfter(":").toInt()

    private fun nodes(view: View, merged: Boolean = false): List<SemanticsNode> =
        roots(view).flatMap { (it as RootForTest).semanticsOwner.getAllSemanticsNodes(merged) }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Every layout node of the Compose views (their own type is Compose's internal one: reached by its public getters). */
    private fun layoutNodes(view: View): List<LayoutInfo> {
        fun walk(node: Any): List<LayoutInfo> = listOf(node as LayoutInfo) +
            (node.javaClass.getMethod("getZSortedChildren").invoke(node) as MutableVector<*>).asMutableList().flatMap { walk(it!!) }
        return roots(view).flatMap { walk(it.javaClass.getMethod("getRoot").invoke(it)!!) }
    }

    /** The painter that an Image's paint modifier draws, if the modifier is one. */
    private fun painterOf(modifier: Any): Any? =
        generateSequence<Class<*>>(modifier.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
            .firstOrNull { it.name == "painter" }?.apply { isAccessible = true }?.get(modifier)
}
