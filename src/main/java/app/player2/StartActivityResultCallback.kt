/*
 * Handles activity results for callers chosen by tag: tag 0 clears the player activity's
 * launchingResult and closes it on success, while tag 1 and every other tag show the same long
 * toast on a successful result from a fragment.
 */
package app.player2

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity
import uy.com.tordevel.veratv.ui.settings.fragments.AssociatedServicesFragment

class StartActivityResultCallback(val target: Any, val tag: Int) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (tag) {
            0 -> {
                val flags = BasePlayerActivity.DEFAULT_FLAGS4
                val activity = target as BasePlayerActivity
                activity.launchingResult = false
                // -1 is Activity.RESULT_OK. launchingResult is cleared for every result, but only a
                // successful one closes the player.
                if (result.resultCode == -1) activity.finish()
            }
            // Tag 1 casts the target to AssociatedServicesFragment and any other tag to a plain
            // Fragment; both need the fragment attached, since requireContext throws otherwise.
            1 -> {
                if (result.resultCode == -1) {
                    val fragment = target as AssociatedServicesFragment
                    val ctx = fragment.requireContext()
                    Toast.makeText(ctx, fragment.requireContext().getString(R.string.service_association_flow_result_ok_msg), Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                // Results other than RESULT_OK, such as a cancellation, are ignored with no
                // message.
                if (result.resultCode == -1) {
                    val fragment = target as Fragment
                    val ctx = fragment.requireContext()
                    Toast.makeText(ctx, fragment.requireContext().getString(R.string.service_association_flow_result_ok_msg), Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
