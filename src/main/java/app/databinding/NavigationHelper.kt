package app.databinding

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Follows a navigation action from a fragment shown in a navigation host. */
object NavigationHelper {
    @JvmStatic
    fun navigate(fragment: Fragment, actionId: Int) {
        fragment.findNavController().navigate(actionId)
    }
}
