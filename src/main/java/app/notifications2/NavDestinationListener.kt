/*
 * Reacts to navigation changes for one of two host activities, chosen by screenKind. With 0 the
 * host is a SettingsActivity whose top bar shows the destination label with an up button. Any
 * other value treats it as a MainActivity: it collapses the bottom sheet, clears the explore query
 * when leaving the explore destination, and reports the destination to the main view model.
 */
package app.notifications2

import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.activity.ContentActionActivity
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.settings.SettingsActivity

internal class NavDestinationListener(
    private val activity: ContentActionActivity,
    private val screenKind: Int
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // The cast throws if screenKind does not match the activity's actual class.
        if (screenKind == 0) {
            val settingsActivity = this.activity as SettingsActivity
            val destinationName = destination.label.toString()
            settingsActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            settingsActivity.binding.topbar.setTitle(destinationName)
            return
        }
        val mainActivity = activity as MainActivity
        val bottomSheetState = mainActivity.bottomSheetBehavior
        // With a null bottom sheet behaviour the check passes, but the safe-call assignment does
        // nothing.
        if (bottomSheetState?.state != BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetState?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        if (destination.id != R.id.navigation_explore) {
            mainActivity.exploreQuery = ""
        }
        // While autoPlayPending is set, the selection is not forwarded, although the sheet and
        // query changes above still happen.
        if (mainActivity.autoPlayPending) {
            return
        }
        mainActivity.mainViewModel.selectItem(destination.id)
    }
}
