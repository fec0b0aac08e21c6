/*
 * Runs a click on the login-or-create page: kind 0 shows loading and starts the auth intent for a
 * result, and any other kind opens the main screen and closes the start activity.
 */
package app.onboarding

import android.content.Intent
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.onboarding.LoginOrCreateFragment
import uy.com.tordevel.veratv.ui.onboarding.StartActivity

/** Click actions of LoginOrCreateFragment: kind 0 starts the auth intent, any other kind opens the main screen. */
class OnboardingAction(private val fragment: LoginOrCreateFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                // The loading flag is set before the auth screen launches, so the page is busy
                // while it waits for the result.
                fragment.binding.loading = true
                // Throws ClassCastException if the fragment's callback is not a StartActivity.
                val host = fragment.fragmentCallback as StartActivity
                host.startActivityForResult(host.viewModel.buildAuthIntent(), 230)
            }
            else -> {
                val host = fragment.fragmentCallback as StartActivity
                host.startActivity(Intent(host, MainActivity::class.java))
                // Finishing removes the start activity from the back stack, so Back from the main
                // screen does not return here.
                host.finish()
            }
        }
    }
}
