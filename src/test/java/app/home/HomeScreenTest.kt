package app.home

import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.databinding.SwipeSkeletonBinding
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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
import uy.com.tordevel.veratv.ui.main.home.HomeFragment

/** The main screen of a guest: the config's menu and the home rows of stubs/data/frontend and stubs/data/cds. */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class], qualifiers = "w411dp-h4000dp")
class HomeScreenTest {

    private fun startMain(): MainActivity {
        FrontendConfigServer.start().reset()
        val app = RuntimeEnvironment.getApplication()
        // The radio playback service creates its player in onCreate, and the player SDK wires no
        // implementation to Player.create yet: MainActivity's binding of it is left unanswered.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 8000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun theMainScreenShowsTheConfigMenuAndHomeRows() {
        val activity = startMain()
        val menu = activity.binding.bottomNav.menu
        // The bottom navigation holds the config's menu entries placed in the menu, in order.
        assertEquals(listOf("Inicio", "En vivo", "Explorar", "Próximamente", "Buscar"),
            (0 until menu.size()).map { menu.getItem(it).title.toString() })
        val shown = texts(activity.window.decorView)
        // Row titles from the config, contents and today's event from the CDS.
        for (text in listOf("Películas", "Goles", "Resumen de la fecha", "Concierto de verano")) {
            assertTrue("$text in $shown", text in shown)
        }
    }

    @Test
    fun aGuestSeesNoFavouritesAndNoEmptyContinueWatching() {
        val shown = texts(startMain().window.decorView)
        assertTrue("Goles" in shown)
        assertFalse("Mis favoritos" in shown)
        assertFalse("Seguir viendo" in shown)
    }

    @Test
    fun todaysEventIsTakenOnceThoughItIsOnNowAndEndsLater() {
        val activity = startMain()
        val home = activity.supportFragmentManager.findFragmentById(uy.com.adinet.adinettv.R.id.nav_host_main_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!
        // The day-long concert is both on now and ending after now: the home's events hold it once.
        val events = ViewModelProvider(home.requireParentFragment())[app.home2.HomeViewModel::class.java].contents.map { it.title }
        assertEquals(events.toString(), 1, events.count { it == "Concierto de verano" })
    }

    @Test
    fun theLoadingSkeletonIsHiddenOnceTheBannersHaveLoaded() {
        val activity = startMain()
        val home = fragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().single()
        // The skeleton shows while the home loads; the banners' arrival ends the loading.
        assertEquals(View.GONE, (home.binding as SwipeSkeletonBinding).skeletonBinding.root.visibility)
    }

    @Test
    fun theHomeLoadsAgainWhenTheGuestComesBackFromAnotherSection() {
        val activity = startMain()
        // Another section replaces the home; the home made on coming back shares the nav host's view model, and its
        // loads must still run there: the banners end its loading again.
        activity.binding.bottomNav.selectedItemId = uy.com.adinet.adinettv.R.id.navigation_search
        activity.binding.bottomNav.selectedItemId = uy.com.adinet.adinettv.R.id.navigation_home
        val home = fragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().single()
        val skeleton = (home.binding as SwipeSkeletonBinding).skeletonBinding.root
        val deadline = System.currentTimeMillis() + 8000
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        } while (System.currentTimeMillis() < deadline && skeleton.visibility != View.GONE)
        assertEquals(View.GONE, skeleton.visibility)
    }

    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    private fun texts(view: View): List<String> =
        if (view.visibility != View.VISIBLE) emptyList()
        else (if (view is TextView && view.text.isNotBlank()) listOf(view.text.toString()) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList())
}
