package uy.com.tordevel.veratv.ui.settings

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import stubs.StubServer
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession
import uy.com.tordevel.veratv.ui.settings.fragments.ConfigurationFragment
import uy.com.tordevel.veratv.ui.settings.fragments.DevicesConfigFragment
import uy.com.tordevel.veratv.ui.settings.fragments.MyListDetailFragment
import uy.com.tordevel.veratv.ui.settings.fragments.SettingsFragment
import uy.com.tordevel.veratv.ui.settings.fragments.SubscriptionsFragment
import uy.com.tordevel.veratv.ui.settings.fragments.myaccount.MADataPasswordFragment
import uy.com.tordevel.veratv.ui.settings.fragments.myaccount.MyAccountFragment

@RunWith(DeviceRunner::class)
class SettingsActivityTest {

    @Test
    fun settingsShowsTheUserAndItsEntriesAndOpensItsSubScreens() {
        StubServer.start()
        TestSession.signIn("user-1")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        val start = shown(host) as SettingsFragment
        assertEquals("ana@example.com", start.binding.nameView.text.toString())
        val entries = listOf(start.binding.thirdButton, start.binding.firstButton, start.binding.fourthButton, start.binding.secondButton)
            .map(Button::getText).map(CharSequence::toString)
        assertEquals(listOf("Mi lista", "Configuración", "Suscripciones", "Cerrar sesión"), entries)

        start.binding.firstButton.performClick()
        val configuration = shown(host)
        assertTrue(configuration is ConfigurationFragment)
        configuration!!.requireView().findViewById<TextView>(R.id.setDevices)!!.performClick()
        assertTrue(shown(host) is DevicesConfigFragment)

        host.navController.popBackStack(R.id.settingsFragment, false)
        (shown(host) as SettingsFragment).binding.fourthButton.performClick()
        assertTrue(shown(host) is SubscriptionsFragment)

        host.navController.popBackStack(R.id.settingsFragment, false)
        (shown(host) as SettingsFragment).binding.thirdButton.performClick()
        assertTrue(shown(host) is MyListDetailFragment)

        host.navController.popBackStack(R.id.settingsFragment, false)
        (shown(host) as SettingsFragment).binding.contentLayout.performClick()
        val account = shown(host) as MyAccountFragment
        account.binding.button.performClick()
        assertTrue(shown(host) is MADataPasswordFragment)
    }

    private fun shown(host: NavHostFragment): Fragment? {
        ShadowLooper.idleMainLooper()
        return host.childFragmentManager.primaryNavigationFragment
    }
}
