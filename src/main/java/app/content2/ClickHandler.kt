/*
 * Sends a click to the target chosen by kind: 0 a content view holder, 1 the subscriptions
 * fragment's view model, 2 an action item, and any other value the event association view.
 */
package app.content2

import android.view.View
import uy.com.tordevel.veratv.ui.event_association.EventAssociationStartFlowView
import uy.com.tordevel.veratv.ui.settings.fragments.SubscriptionsFragment
import widgets.ActionItem

// Shared click listener; kind selects which target's click action runs.
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // The target is cast according to kind, so a target of the wrong type throws
        // ClassCastException when the view is clicked.
        when (kind) {
            0 -> {
                val holder = target as ContentViewHolder
                holder.onItemClick(holder.adapterPosition)
            }
            1 -> (target as SubscriptionsFragment).viewModel.onActionClick()
            2 -> (target as ActionItem).onAction()
            else -> (target as EventAssociationStartFlowView).defaultAction()
        }
    }
}
