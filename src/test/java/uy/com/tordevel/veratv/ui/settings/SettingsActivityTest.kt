/*
 * Opens the settings screen in Robolectric and walks its navigation graph by clicking the shown
 * fragment's views, reading each new destination through shown(), which first drains the main
 * looper so the click's navigation has run. Lists filled asynchronously are waited on with
 * until(), which polls up to 400 times with 25 ms sleeps between looper runs, about 10 s in all.
 * The tests set shared state themselves: DebouncedClickListener.enabled before each delete or
 * close click, and ElonApiRepository.instance before the associated-services screen is opened.
 */
package uy.com.tordevel.veratv.ui.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.catalog.DebouncedClickListener
import app.cds.CdsRepository
import app.cds.ElonApiRepository
import app.compat.ServiceLocator
import app.user.UserStore
import android.app.AlertDialog
import android.content.DialogInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.StubServer
import stubs.elon.AssociatedServicesStandIn
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession
import uy.com.tordevel.veratv.ui.login.SignOutActivity
import uy.com.tordevel.veratv.ui.settings.fragments.AssociatedServicesFragment
import uy.com.tordevel.veratv.ui.settings.fragments.ConfigurationFragment
import uy.com.tordevel.veratv.ui.settings.fragments.DevicesConfigFragment
import uy.com.tordevel.veratv.ui.settings.fragments.MyListDetailFragment
import uy.com.tordevel.veratv.ui.settings.fragments.SettingsFragment
import uy.com.tordevel.veratv.ui.settings.fragments.SubscriptionsFragment
import uy.com.tordevel.veratv.ui.settings.fragments.myaccount.MADataPasswordFragment
import uy.com.tordevel.veratv.ui.settings.fragments.myaccount.MyAccountFragment

@RunWith(DeviceRunner::class)
class SettingsActivityTest {

    /** Opens the settings screen as the app does and gives its navigation host. */
    private fun openSettings(): NavHostFragment {
        // setup() takes the activity through create, start and resume, so the navigation host
        // already holds its start destination.
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    }

    @Test
    fun settingsShowsTheUserAndItsEntriesAndOpensItsSubScreens() {
        StubServer.start()
        TestSession.signIn("user-1")
        val host = openSettings()

        val start = shown(host) as SettingsFragment
        assertEquals("ana@example.com", start.binding.nameView.text.toString())
        // The avatar holds one initials text, which drawing fills with the name's initial, in a size that shows.
        val avatar = start.binding.avatarView
        // A 1x1 bitmap is enough: only the draw pass matters here, and its pixels are never read.
        avatar.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        assertEquals(1, avatar.childCount)
        assertEquals("A", avatar.findViewById<TextView>(R.id.avatar_text)!!.text.toString())
        assertTrue(avatar.findViewById<TextView>(R.id.avatar_text)!!.textSize > 0f)
        // The buttons are listed in the order of the expected labels, not by their names:
        // thirdButton is "Mi lista", firstButton "Configuración", fourthButton "Suscripciones" and
        // secondButton "Cerrar sesión", which the clicks below rely on.
        val entries = listOf(start.binding.thirdButton, start.binding.firstButton, start.binding.fourthButton, start.binding.secondButton)
            .map(Button::getText).map(CharSequence::toString)
        assertEquals(listOf("Mi lista", "Configuración", "Suscripciones", "Cerrar sesión"), entries)

        start.binding.firstButton.performClick()
        val configuration = shown(host)
        assertTrue(configuration is ConfigurationFragment)
        configuration!!.requireView().findViewById<TextView>(R.id.setDevices)!!.performClick()
        assertTrue(shown(host) is DevicesConfigFragment)

        // With inclusive false the settings destination itself stays on the back stack, so the
        // next shown fragment is the SettingsFragment again and its buttons can be clicked.
        host.navController.popBackStack(R.id.settingsFragment, false)
        (shown(host) as SettingsFragment).binding.fourthButton.performClick()
        assertTrue(shown(host) is SubscriptionsFragment)

        host.navController.popBackStack(R.id.settingsFragment, false)
        (shown(host) as SettingsFragment).binding.thirdButton.performClick()
        assertTrue(shown(host) is MyListDetailFragment)

        host.navController.popBackStack(R.id.settingsFragment, false)
        (shown(host) as SettingsFragment).binding.contentLayout.performClick()
        // The user header, not a button, opens the account screen, whose button leads on to the
        // password form.
        val account = shown(host) as MyAccountFragment
        account.binding.button.performClick()
        assertTrue(shown(host) is MADataPasswordFragment)
    }

    @Test
    fun theAvatarOfANameWithTwoSpacesBetweenItsWordsShowsBothInitials() {
        StubServer.start()
        // The two spaces between the words must not produce an empty word: the expected "AP" is
        // the first letter of each of the two real words.
        TestSession.signIn("user-1", "Ana  Pérez")
        val host = openSettings()
        val avatar = (shown(host) as SettingsFragment).binding.avatarView
        avatar.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        assertEquals("AP", avatar.findViewById<TextView>(R.id.avatar_text)!!.text.toString())
    }

    @Test
    fun associatedServicesListsTheUsersLineAndRemovesItAfterConfirming() {
        // Two lines owned by two different users: only user-1's line is expected in the list, and
        // only it may be removed.
        val services = AssociatedServicesStandIn.start().reset().associated("099123456", "user-1").associated("099765432", "user-2")
        TestSession.signIn("user-1")
        // The shared repository is replaced before the screen opens, built on the app's API client
        // and a UserStore(0).
        ElonApiRepository.instance = ElonApiRepository(ServiceLocator.getApiCall(RuntimeEnvironment.getApplication()), UserStore(0))
        val host = openSettings()
        (shown(host) as SettingsFragment).binding.firstButton.performClick()
        shown(host)!!.requireView().findViewById<TextView>(R.id.setAssociatedServices)!!.performClick()
        val fragment = shown(host) as AssociatedServicesFragment

        until { fragment.adapter.services.isNotEmpty() }
        assertEquals(listOf("099123456"), fragment.adapter.services.map { it.serviceNumber })
        val row = fragment.binding.listView.findViewHolderForAdapterPosition(0)!!.itemView
        // Set before the delete click; the sessions test below sets it again before its own click.
        DebouncedClickListener.enabled = true
        row.findViewById<android.view.View>(R.id.button_delete_service)!!.performClick()
        // Draining the looper lets the confirmation dialog be shown before it is taken as the
        // latest dialog.
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        until { fragment.adapter.services.isEmpty() }
        assertEquals(null, services.ownerOf("099123456"))
        assertEquals("user-2", services.ownerOf("099765432"))
    }

    @Test
    fun closingThisDevicesOwnSessionSignsOutInsteadOfClosingItRemotely() {
        StubServer.start()
        // Beto: the CDS opens at most two sessions per user, and the other tests' sign-ins are Ana's.
        TestSession.signIn("user-2", "beto@example.com")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        (shown(host) as SettingsFragment).binding.firstButton.performClick()
        shown(host)!!.requireView().findViewById<TextView>(R.id.setDevices)!!.performClick()
        val devices = shown(host) as DevicesConfigFragment

        until { devices.adapter.sessions.isNotEmpty() }
        // The row of this device's own session.
        val own = CdsRepository.instance!!.let { cds -> devices.adapter.sessions.indexOfFirst { it.token == cds.client.getSessionToken(cds.sessionType) } }
        val row = devices.binding.recyclerView.findViewHolderForAdapterPosition(own)!!.itemView
        DebouncedClickListener.enabled = true
        row.findViewById<Button>(R.id.button)!!.performClick()
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        var started: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // The elvis keeps the first intent found, because reading nextStartedActivityForResult
        // removes it from the queue and a later poll would overwrite it with null.
        until { started = started ?: shadowOf(activity).nextStartedActivityForResult; started != null }
        assertEquals(SignOutActivity::class.java.name, started!!.intent.component?.className)
        assertEquals(201, started!!.requestCode)
    }

    private fun until(done: () -> Boolean) {
        // Once done() holds, the remaining iterations do nothing, so a met condition ends the wait
        // in effect.
        repeat(400) { if (!done()) { Thread.sleep(25); ShadowLooper.idleMainLooper() } }
        // Checked once more after the polls, so a condition never met fails the test instead of
        // letting it pass.
        assertTrue(done())
    }

    private fun shown(host: NavHostFragment): Fragment? {
        ShadowLooper.idleMainLooper()
        // Null when the host has no primary navigation fragment, hence the nullable type and the
        // callers' casts or !!.
        return host.childFragmentManager.primaryNavigationFragment
    }
}
