package uy.com.tordevel.veratv.ui.event_association.sms

import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner

@RunWith(DeviceRunner::class)
class SmsEventAssociationTest {

    @Test
    fun aNumberThatIsNotAMobileOneIsRefusedBeforeAnyCodeIsAsked() {
        val activity = Robolectric.buildActivity(SmsEventAssociationFormActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val form = host.childFragmentManager.primaryNavigationFragment as MobileInputFragment

        form.binding.input.setText("2901 1234")
        form.binding.button.performClick()
        ShadowLooper.idleMainLooper()

        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals(activity.getString(R.string.sms_flow_input_format_error_msg), message!!.text.toString())
        assertEquals(R.id.mobileInputFragment, host.navController.currentDestination?.id)
    }
}
