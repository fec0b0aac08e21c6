package uy.com.tordevel.veratv.ui.main.error

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uy.com.adinet.adinettv.R

// VeraApplication and MainActivity are not in the build yet (build/excluded-sources.txt): a plain
// activity hosts the main screen's navigation graph the way MainActivity does.
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorFragmentTest {

    @Test
    fun theErrorDestinationOfTheMainGraphShowsTheErrorScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()

        val graph = host.navController.navInflater.inflate(R.navigation.mobile_navigation)
        graph.setStartDestination(R.id.navigation_error)
        host.navController.graph = graph
        ShadowLooper.idleMainLooper()

        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(shown is ErrorFragment)
        val message = shown!!.requireView().findViewById<TextView>(R.id.error_message)
        assertEquals(activity.getString(R.string.home_section_error), message!!.text.toString())
    }
}
