package navigation

import uy.com.tordevel.veratv.ui.main.MainActivity

/**
 * Opens a section of the main screen. Unless [shouldAddBackstackItem] is set, the section replaces
 * the one shown, so Back does not walk through the sections visited.
 */
fun navigate(activity: MainActivity, destinationId: Int, shouldAddBackstackItem: Boolean = false) {
    activity.navigateTo(destinationId, null, !shouldAddBackstackItem, false)
}
