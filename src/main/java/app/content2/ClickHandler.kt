package app.content2

import android.view.View
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import com.google.android.material.datepicker.MaterialDatePicker
import uy.com.tordevel.veratv.ui.event_association.EventAssociationStartFlowView
import uy.com.tordevel.veratv.ui.settings.fragments.SubscriptionsFragment
import widgets.ActionItem

// Shared click listener; kind selects which target's click action runs.
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // target is cast according to kind, so pairing a kind with the wrong target type throws
        // ClassCastException on click.
        when (kind) {
            0 -> {
                val holder = target as ContentViewHolder
                // Position is read when clicked, not when bound, so it reflects the holder's
                // current place.
                holder.onItemClick(holder.adapterPosition)
            }
            1 -> (target as SubscriptionsFragment).viewModel.onActionClick()
            2 -> (target as ActionItem).onAction()
            3 -> MediaRouteChooserDialog.b(target as MediaRouteChooserDialog, view)
            4 -> Navigation.a(target as NavDirections, view)
            5 -> MaterialDatePicker.b(target as MaterialDatePicker<*>, view)
            else -> (target as EventAssociationStartFlowView).onStartClick()
        }
    }
}
