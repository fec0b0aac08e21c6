package uy.com.tordevel.veratv.ui.main.live.radios

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.home.ShadowCastContext
import app.web.ActivityHolder
import app.navigation.RadioPlayerController
import org.junit.Assert.assertEquals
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

/** The radios of the CDS stand-in and the choice of one, up to the player (Source.create is not wired yet). */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class], qualifiers = "w411dp-h2000dp")
class RadiosListTest {

    private fun start(extras: Intent.() -> Unit = {}): MainActivity {
        FrontendConfigServer.start().reset()
        StubServer.start()
        // The JDK's TLS classes are set up here once, before the app's background threads race to do it.
        javax.net.ssl.SSLContext.getDefault().socketFactory.createSocket().close()
        val app = RuntimeEnvironment.getApplication()
        // The service creates its player in onCreate, which the player SDK cannot do yet.
        shadowOf(app).declareComponentUnbindable(ComponentName(app, BackgroundRadioPlaybackService::class.java))
        val intent = Intent(app, MainActivity::class.java).apply(extras)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { settle(6000) }
    }

    /** Runs the main looper; the radio's source creation is the one failure expected on the way. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            try {
                shadowOf(Looper.getMainLooper()).idle()
            } catch (e: IllegalStateException) {
                if (e.message?.contains("Source.create") != true) throw e
            }
            Thread.sleep(50)
        }
    }

    private fun sheetTitle(activity: MainActivity) =
        (activity.playerViewModel as RadioPlayerController).currentRadio?.name to activity.binding.fragmentHost.title

    @Test
    fun theRadiosAreListedAndATappedOneFillsThePlayerSheet() {
        val activity = start()
        activity.navController.navigate(R.id.navigation_radios)
        settle(4000)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_main_fragment)!!.childFragmentManager.primaryNavigationFragment as RadiosListFragment
        val list: RecyclerView = fragment.binding.list
        // The rows as the list's adapter makes and binds them.
        val adapter = list.adapter!!
        val rows = (0 until adapter.itemCount).map {
            (adapter.createViewHolder(list, adapter.getItemViewType(it)) as ActivityHolder).also { h -> adapter.bindViewHolder(h, it); h.binding.executePendingBindings() }
        }
        assertEquals(listOf("Radio Centro", "Radio Jazz"), rows.map { it.binding.titleView.text.toString() })

        rows[1].binding.clickableView.performClick()
        settle(4000)
        assertEquals("Radio Jazz" to "Radio Jazz", sheetTitle(activity))
    }

    // A radio_station_id extra reaches the list with the live section's spinner bundle: the list picks
    // that station once it has loaded, without a tap.
    @Test
    fun aStationNamedInTheListsArgumentsIsChosenOnceTheListLoads() {
        val activity = start()
        activity.navController.navigate(R.id.navigation_radios, android.os.Bundle().apply { putString("radio_station_id", "radio-centro") })
        settle(4000)
        assertEquals("Radio Centro" to "Radio Centro", sheetTitle(activity))
    }
}
