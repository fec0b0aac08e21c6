/*
 * Handles clicks on a coming-soon event screen by the id fixed at construction: 0 toggles a
 * reminder, 1 opens the content's detail, and any other id sets the activity's resumePending flag,
 * then asks its view model to load the content.
 */
package ui.comingsoon

import android.view.View
import uy.com.tordevel.cds.models.*
import android.widget.Button
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.veratv.ui.main.coming_soon.details.ComingSoonEventDetailsActivity

class ComingSoonClickListener(
    @JvmField val activity: ComingSoonEventDetailsActivity,
    @JvmField val content: CdsContent,
    @JvmField val id: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (id) {
            0 -> {
                val button = view as Button
                val prefsManager = activity.prefsManager
                val publicId = content.publicId
                // A null publicId is looked up as "", and a null scheduled list counts as not
                // scheduled, so either case adds the reminder and shows the check icon.
                if (prefsManager.getScheduledShows()?.contains(publicId ?: "") != true) {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_simple_check, 0, 0)
                    activity.viewModel.addReminder(content, activity)
                } else {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_remember_me, 0, 0)
                    activity.viewModel.removeReminder(content, activity)
                }
            }
            1 -> activity.openContentDetail(content)
            else -> {
                activity.resumePending = true
                activity.viewModel.loadContent(content)
            }
        }
    }
}
