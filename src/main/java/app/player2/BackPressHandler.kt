/*
 * Handles the system back press for four kinds of screen, picking the behaviour from an integer
 * fixed at construction and casting the held target to the matching class. The player and detail
 * cases do their own cleanup, then briefly switch this callback off and replay the back press so
 * the next handler or the default behaviour runs. The SMS case resets state and navigates, and the
 * main case collapses an open sheet, backgrounds the app at home, or goes home.
 */
package app.player2

import android.content.pm.ActivityInfo
import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.navigation.NavigationHost
import app.sms.SmsInitialState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.ui.base.activity.DetailActivity
import uy.com.tordevel.veratv.ui.event_association.sms.SmsCodeFragment
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity

/**
 * Back handling for several screens; [kind] selects how [target] is treated:
 * 0 player activity, 1 detail activity, 2 SMS code fragment, otherwise the main activity.
 */
class BackPressHandler(
    val target: Any,
    val kind: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val sdkInt = Build.VERSION.SDK_INT
                // A target of the wrong class for its kind throws ClassCastException, here and in
                // each branch.
                val activity = target as BasePlayerActivity
                if (sdkInt >= Build.VERSION_CODES.O_MR1) {
                    // Back to portrait before leaving the player
                    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                // Let the default back behaviour run without re-entering this callback
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                // Re-enabled at once so the next back press reaches this handler again.
                isEnabled = true
            }
            1 -> {
                val activity = target as DetailActivity
                val binding = activity.preferences
                // The player view is stopped only when a binding, a view and an attached player
                // all exist.
                if (binding != null) {
                    val playerView = binding.playerView
                    if (playerView != null) {
                        val player = playerView.player
                        if (player != null) {
                            playerView.onStop()
                        }
                    }
                }
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
            2 -> {
                val fragment = target as SmsCodeFragment
                // The code screen does not pop the stack; it discards its state and goes to the
                // mobile input screen.
                fragment.viewModel.state.value = SmsInitialState
                fragment.findNavController().navigate(R.id.action_smsCodeFragment_to_mobileInputFragment)
            }
            else -> {
                val host = target as MainActivity
                val sheet = host.bottomSheetBehavior
                // An expanded bottom sheet absorbs the back press by collapsing; nothing else
                // happens.
                if (sheet != null && sheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                    host.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    val navController = host.navController
                    val currentDestination = navController.currentDestination
                    if (currentDestination != null && currentDestination.id == R.id.navigation_home) {
                        // On the home destination the task is sent to the background without
                        // finishing the activity.
                        host.moveTaskToBack(true)
                    } else {
                        NavigationHost.navigate(host, R.id.navigation_home, null, false, 14)
                    }
                }
            }
        }
    }
}
