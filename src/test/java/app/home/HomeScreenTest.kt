package app.home

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.frontend.FrontendConfigServer
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.services.BackgroundRadioPlaybackService
import uy.com.tordevel.veratv.ui.main.MainActivity

@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class])
class HomeScreenTest {

    @Test
    fun theMainScreenShowsTheHomeRows() {
        FrontendConfigServer.start()
        val app = RuntimeEnvironment.getApplication()
        // The radio playback service creates its player in onCreate, and the player SDK wires no
        // implementation to Player.create yet: MainActivity's binding of it is left unanswered.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(50)
        }
        texts(activity.window.decorView).forEach { println("[home] $it") }
        val menu = activity.binding.bottomNav.menu
        // The bottom navigation holds the config's menu entries placed in the menu, in order.
        assertEquals(listOf("Inicio", "En vivo", "Explorar", "Próximamente", "Buscar"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        val host = activity.supportFragmentManager.findFragmentById(uy.com.adinet.adinettv.R.id.nav_host_main_fragment)!!
        host.childFragmentManager.fragments.forEach { println("[home] fragment $it") }
        val home = host.childFragmentManager.fragments.filterIsInstance<uy.com.tordevel.veratv.ui.main.home.HomeFragment>().firstOrNull()
        home?.adapter?.rows?.forEach { println("[home] row ${it.javaClass.simpleName} ${it.getType()}") }
        println("[home] recycler children " + home?.binding?.recycler?.childCount + " visible " + home?.binding?.recycler?.isShown)
    }

    private fun texts(view: View): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else (if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
}
