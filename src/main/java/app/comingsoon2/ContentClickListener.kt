/*
 * Handles taps on a coming-soon row's buttons and picks the action by mode. In mode 0 it toggles a
 * reminder: membership in the favorites store decides whether the fragment's view model schedules
 * or cancels it. The button icon and the adapter's selectedIds are then updated to match. Any
 * other mode launches StartContentActivity in the fragment's lifecycle scope. Both branches cast
 * the adapter's listener to ComingSoonFragment, which throws for any other listener type.
 */
package app.comingsoon2

import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.*
import kotlinx.coroutines.launch
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import app.comingsoon.StartContentActivity
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.ComingSoonDTO
import uy.com.tordevel.veratv.ui.main.coming_soon.ComingSoonFragment

class ContentClickListener(
    val adapter: ComingSoonAdapter,
    val dto: ComingSoonDTO,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 ->  { // Watch/Remember me
                val button = view as Button
                val content = dto.content
                val contentId = content.publicId ?: ""
                // A null scheduled-shows collection counts as not scheduled, so the tap schedules
                // a reminder.
                val isInFavorites = adapter.favorites.getScheduledShows()?.contains(contentId) == true
                val listener = adapter.listener

                if (!isInFavorites) {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_simple_check, 0, 0)
                    adapter.selectedIds.add(contentId)
                    (listener as ComingSoonFragment).viewModel.scheduleReminder(content, listener.userSubscribed)
                } else {
                    button.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_remember_me, 0, 0)
                    adapter.selectedIds.remove(contentId)
                    (listener as ComingSoonFragment).viewModel.cancelReminder(content, listener.userSubscribed)
                }
            }

            else ->  { // Share click
                val cdsContent = dto.content
                val listener = adapter.listener as ComingSoonFragment

                listener.lifecycleScope.launch(block = StartContentActivity(listener, cdsContent))
            }
        }
    }
}
