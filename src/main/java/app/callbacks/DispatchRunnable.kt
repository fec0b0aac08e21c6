/*
 * Runs one action on target, chosen by kind. Kind 1 hides an activity's action bar and applies the
 * player's system UI flags, once. Kind 22 refreshes an ExploreFragment's agenda, reloading it when
 * the day has rolled over and otherwise rebinding shown events, then posts specialEventsRunnable
 * after refreshIntervalMillis. Every other kind refreshes a HomeFragment's featured row and posts
 * specialEventsHomeRunnable, so those two branches keep rescheduling through the fragment's
 * handler.
 */
package app.callbacks

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AppCompatActivity

import agenda.RefreshCoroutine

import app.rows.AgendaEventHolder
import app.rows.AgendaTabsHolder
import app.home.rows2.HomeSection


import app.home2.ImageOrientation

import java.util.Calendar


import uy.com.tordevel.veratv.ui.main.explore.ExploreFragment
import uy.com.tordevel.veratv.ui.main.home.HomeFragment
import uy.com.tordevel.veratv.ui.player.BasePlayerActivity

// Runs one of several tasks, selected by kind.
class DispatchRunnable(val target: Any?, val kind: Int) : Runnable {

    /**
     * Each kind casts target to one fixed type. Kinds other than 1 and 22 all run the HomeFragment
     * branch, so a mismatched kind fails with ClassCastException.
     */
    override fun run() {
        when (kind) {
            1 -> with(target as AppCompatActivity) {
                supportActionBar?.hide()
                window.decorView.systemUiVisibility = BasePlayerActivity.DEFAULT_FLAGS4
            }
            22 -> with(target as ExploreFragment) {
                val today = Calendar.getInstance()
                val dayOfToday = today.get(Calendar.DAY_OF_YEAR)
                val yearOfToday = today.get(Calendar.YEAR)
                // A null calendar returns here, before the postDelayed at the end, so no further
                // refresh is posted.
                val dayOfCalendar = calendar?.get(Calendar.DAY_OF_YEAR) ?: return
                val yearOfCalendar = calendar?.get(Calendar.YEAR) ?: return

                // A later day, in the same or a later year, reloads the agenda through the view
                // model. The same day only re-lays the events that are already bound.
                if (yearOfToday > yearOfCalendar || (yearOfToday == yearOfCalendar && dayOfToday > dayOfCalendar)) {
                    // The local copy makes launch and RefreshCoroutine use the same view model
                    // instance. The job runs in viewModelScope and is cancelled with that view
                    // model.
                    val viewModel = viewModel
                    viewModel.viewModelScope.launch(block = RefreshCoroutine(viewModel, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    val position = adapter.positionOf(HomeSection.AGENDA)
                    // When the agenda row is not laid out, this is null and nothing is rebound,
                    // but the refresh is still rescheduled.
                    val holder = binding.recycler.findViewHolderForAdapterPosition(position)

                    (holder as? AgendaTabsHolder)?.also { agendaTabsHolder ->
                        with(agendaTabsHolder) {
                            // Every child holder must be an AgendaEventHolder. Holders without an
                            // event are skipped.
                            holders.forEach { holder ->
                                with(holder as AgendaEventHolder) {
                                    event?.also { bind(it, ImageOrientation.HORIZONTAL) }
                                }
                            }

                            with(adapter) {
                                // The snapshot taken before purging lets each day's event count be
                                // compared with the purged agenda.
                                val agendaTemp = agenda.copy(agenda.days)
                                val count = run {
                                    val newAgenda = agenda.purge()
                                    agenda = newAgenda
                                    newAgenda
                                }.count()

                                // Only indices within the purged count are checked. For example,
                                // if day 2 had 3 events and has 1 after purging,
                                // notifyItemChanged(2) fires.
                                for (index in 0 until count) {
                                    if (agendaTemp.countEvents(index) != agenda.countEvents(index))
                                        notifyItemChanged(index)
                                }
                            }
                        }
                    }
                }

                // This posts on both branches, whether or not a holder was found.
                handler.postDelayed(specialEventsRunnable, refreshIntervalMillis)
            }
            else -> {
                with(target as HomeFragment) {
                    // Every run rebinds the featured row, so its contents refresh once per
                    // interval.
                    with(adapter) { notifyItemChanged(positionOf(HomeSection.TODAY_FEATURED)) }
                    handler.postDelayed(specialEventsHomeRunnable, refreshIntervalMs)
                }
            }
        }
    }
}
