package uy.com.tordevel.veratv.ui.event_association.sms

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.catalog.DebouncedClickListener
import app.cds.ElonApiRepository
import app.compat.ServiceLocator
import app.user.UserStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import stubs.elon.AssociatedServicesStandIn
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession

@RunWith(DeviceRunner::class)
class SmsEventAssociationTest {

    @Test
    fun aNumberThatIsNotAMobileOneIsRefusedBeforeAnyCodeIsAsked() {
        val (activity, host, form) = openForm()

        form.binding.input.setText("2901 1234")
        form.binding.button.performClick()
        // Runs the click's posted work, which shows the refusal dialog.
        ShadowLooper.idleMainLooper()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.sms_flow_input_format_error_msg), message!!.text.toString())
        // A refusal keeps the navigation on the number's input screen.
        assertEquals(R.id.mobileInputFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun withoutASessionNoCodeIsAskedAndTheFormAsksToCheckTheData() {
        TestSession.reset()
        val app = RuntimeEnvironment.getApplication()
        // As VeraApplication builds it, on this test's (signed-out) session.
        ElonApiRepository.instance = ElonApiRepository(ServiceLocator.getApiCall(app), UserStore(0))
        val (activity, host, form) = openForm()

        form.binding.input.setText("099123456")
        form.binding.button.performClick()
        ShadowLooper.idleMainLooper()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.verify_data), message!!.text.toString())
        assertEquals(R.id.mobileInputFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun theCodeSentToTheLineAssociatesItAndAWrongOneIsRefused() {
        val services = AssociatedServicesStandIn.start().reset().line("099123456")
        TestSession.signIn("user-1")
        val app = RuntimeEnvironment.getApplication()
        ElonApiRepository.instance = ElonApiRepository(ServiceLocator.getApiCall(app), UserStore(0))
        val (activity, host, form) = openForm()

        form.binding.input.setText("099123456")
        form.binding.button.performClick()
        // Polls because the code request answers on a background thread before the navigation
        // moves on.
        until { host.navController.currentDestination?.id == R.id.smsCodeFragment }
        val code = services.codeSentTo("099123456")!!
        val codeScreen = host.childFragmentManager.primaryNavigationFragment as SmsCodeFragment

        // The click on the number's button left every debounced button blocked until a posted
        // message frees them; setting the flag lets this click count without waiting.
        DebouncedClickListener.enabled = true
        // Any six digits that differ from the sent code: a sent 000000 gets 111111, any other code
        // gets 000000.
        codeScreen.binding.inputField.setText(if (code == "000000") "111111" else "000000")
        codeScreen.binding.primaryButton!!.performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.invalid_code), message!!.text.toString())
        // A refused code leaves the line without an owner.
        assertEquals(null, services.ownerOf("099123456"))
        ShadowDialog.getLatestDialog().dismiss()

        DebouncedClickListener.enabled = true
        codeScreen.binding.inputField.setText(code)
        codeScreen.binding.primaryButton!!.performClick()
        until { activity.isFinishing }
        // -1 is Activity.RESULT_OK, so the form ends with success.
        assertEquals(-1, shadowOf(activity).resultCode)
        assertEquals("user-1", services.ownerOf("099123456"))
    }

    /** The form as the app opens it, on its first screen: the mobile number's input. */
    private fun openForm(): Triple<SmsEventAssociationFormActivity, NavHostFragment, MobileInputFragment> {
        val activity = Robolectric.buildActivity(SmsEventAssociationFormActivity::class.java).setup().get()
        // Runs the start's posted work before the host's fragments are looked up.
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return Triple(activity, host, host.childFragmentManager.primaryNavigationFragment as MobileInputFragment)
    }

    private fun until(done: () -> Boolean) {
        // Checks up to 200 times, sleeping 25 ms and running the main looper between checks, for
        // about 5 s in all.
        repeat(200) { if (!done()) { Thread.sleep(25); ShadowLooper.idleMainLooper() } }
        // A condition still false after the last round fails the test here.
        assertTrue(done())
    }
}
