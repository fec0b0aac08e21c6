/*
 * Closes an activation flow in the way chosen by kind. With 0 it marks the view model's state as
 * Cancelled. Any other kind stops the fragment's access observer, removes a topmost start-flow
 * view and reloads the current section.
 */
package activation

import uy.com.tordevel.veratv.ui.event_association.EventAssociationStartFlowView
import uy.com.tordevel.veratv.ui.main.explore.ExploreFragment

class CloseFlowAction(private val receiver: Any, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                (receiver as OttActivationViewModel).ottState.value = Cancelled
            }
            else -> {
                val fragment = receiver as ExploreFragment
                val container = fragment.binding.mainContainer
                val accessDispatcher = fragment.accessDispatcher
                accessDispatcher.accessState.removeObserver(accessDispatcher.stateObserver)
                // Only the last child is checked, so a start-flow view lower in the container
                // stays.
                val childAt = container.getChildAt(container.childCount - 1)
                if (childAt is EventAssociationStartFlowView) {
                    container.removeView(childAt)
                }
                // Throws if currentSection is null.
                fragment.loadSection(fragment.currentSection!!)
            }
        }
    }
}
