/*
 * Shows one main-screen section at a time in nav_host_main_fragment, finding each section's
 * fragment by a tag made from its destination id. navigate hides or removes the primary fragment,
 * adds or shows the target, makes it primary and moves its tag to the end of [shown]. popBackStack
 * takes the last tag off [shown], hides that fragment and shows the one now last. Both commit at
 * once and do nothing while the manager's state is saved.
 */
package app.navigation

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import uy.com.adinet.adinettv.R

/**
 * The fragment navigator of the main screen. It keeps each section's fragment alive: going to a
 * section hides the shown one and shows the target (adding it the first time), so a section
 * keeps its state and BaseFragment.onHiddenChanged re-applies its toolbar when it comes back.
 */
@Navigator.Name("fragment")
class ChildFragmentNavigator(private val manager: FragmentManager) : Navigator<FragmentNavigator.Destination>() {

    /**
     * Section tags, most recently shown last; each tag appears once because navigate removes it
     * before appending.
     */
    private val shown = ArrayDeque<String>()

    override fun createDestination(): FragmentNavigator.Destination = FragmentNavigator.Destination(this)

    @Deprecated("Navigator's single-destination API")
    override fun navigate(
        destination: FragmentNavigator.Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Extras?
    ): NavDestination? {
        val tag = destination.id.toString()
        if (manager.isStateSaved) return null
        val transaction = manager.beginTransaction().setReorderingAllowed(true)
        val current = manager.primaryNavigationFragment
        if (current != null) {
            // With replaceCurrent the current tag is dropped from shown too, so popBackStack never
            // returns to it.
            if ((navigatorExtras as? NavOptionsBuilder)?.replaceCurrent == true) {
                transaction.remove(current)
                shown.remove(current.tag)
            } else {
                transaction.hide(current)
            }
        }
        var fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            fragment = manager.fragmentFactory.instantiate(manager.javaClass.classLoader!!, destination.className)
            fragment.arguments = args
            transaction.add(R.id.nav_host_main_fragment, fragment, tag)
        } else {
            if (args != null) fragment.arguments = args
            transaction.show(fragment)
        }
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commitNow()
        shown.remove(tag)
        shown.addLast(tag)
        // Null tells the caller nothing changed when the target was already primary.
        return if (current === fragment) null else destination
    }

    @Deprecated("Navigator's single-destination API")
    override fun popBackStack(): Boolean {
        if (shown.isEmpty() || manager.isStateSaved) return false
        // For example, shown A,B,C hides C and shows B; popping the only tag leaves no primary
        // fragment.
        val top = manager.findFragmentByTag(shown.removeLast())
        val transaction = manager.beginTransaction().setReorderingAllowed(true)
        if (top != null) transaction.hide(top)
        val below = shown.lastOrNull()?.let { manager.findFragmentByTag(it) }
        if (below != null) transaction.show(below)
        transaction.setPrimaryNavigationFragment(below)
        transaction.commitNow()
        return true
    }
}
