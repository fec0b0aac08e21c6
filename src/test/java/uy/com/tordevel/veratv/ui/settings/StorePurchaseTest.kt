/*
 * Signs a user in, opens settings and reaches the subscriptions screen through the start screen's
 * fourth button, reading each fragment from the navigation host after draining the main looper.
 * With no web store answering, the screen shows its action button, which the test waits for and
 * clicks. The Custom Tab's launch is read as a started-for-result VIEW intent whose URL must carry
 * the token returned by signIn.
 */
package uy.com.tordevel.veratv.ui.settings

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession
import uy.com.tordevel.veratv.ui.settings.fragments.SettingsFragment
import uy.com.tordevel.veratv.ui.settings.fragments.SubscriptionsFragment

/** Buying from the settings: the subscriptions screen opens the store's page in a Custom Tab, signed with the user's token. */
@RunWith(DeviceRunner::class)
class StorePurchaseTest {

    @Test
    fun theSubscriptionsScreenOpensTheStoreInACustomTabWithTheUsersToken() {
        val token = TestSession.signIn("user-1")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        ShadowLooper.idleMainLooper()
        (host.childFragmentManager.primaryNavigationFragment as SettingsFragment).binding.fourthButton.performClick()
        ShadowLooper.idleMainLooper()
        val subscriptions = host.childFragmentManager.primaryNavigationFragment as SubscriptionsFragment

        // Nothing answers for the web store here: the screen offers the store instead of a list.
        repeat(100) { if (subscriptions.binding.actionButton.visibility != View.VISIBLE) { Thread.sleep(50); ShadowLooper.idleMainLooper() } }
        // Up to 100 polls of 50 ms, about 5 s; this assertion fails the test if the button never
        // became visible.
        assertEquals(View.VISIBLE, subscriptions.binding.actionButton.visibility)
        subscriptions.binding.actionButton.performClick()
        ShadowLooper.idleMainLooper()

        val started = shadowOf(activity).nextStartedActivityForResult
        // The whole URL is compared, so the store's page must get the token as its only query
        // parameter.
        assertEquals("https://store.example/?jwt=$token", started.intent.dataString)
        assertEquals("android.intent.action.VIEW", started.intent.action)
    }
}
