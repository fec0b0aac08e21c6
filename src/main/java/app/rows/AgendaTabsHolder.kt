/*
 * Shows an AgendaSection as tabs above a pager, with one tab and one page per agenda day. The
 * holder serves as the ReminderUpdater for its day adapter, and every AgendaEventHolder created
 * below it registers in holders. On each bind the agenda, click callback and adapter are set in
 * that order, then a fresh tab mediator replaces the previous one.
 */
package app.rows

import app.databinding.TabPagerBinding
import uy.com.tordevel.cds.models.*
import app.home.rows2.AgendaSection
import app.home.rows2.Section
import app.reflect2.AppPreferences
import app.rows.RowsListener
import com.google.android.material.tabs.TabLayoutMediator
import uy.com.tordevel.veratv.dto.Agenda

class AgendaTabsHolder(val binding: TabPagerBinding, val listener: RowsListener): ViewHolderBase(binding.root), ReminderUpdater {

    val adapter = AgendaDayAdapter(this)
    /**
     * Filled by AgendaEventHolder during construction; nothing shown here removes entries.
     */
    val holders = arrayListOf<AgendaEventHolder>()
    val scheduleStore = AppPreferences.getInstance(binding.root.context)
    private var mediator: TabLayoutMediator? = null

    override fun bind(row: Section) {
        if(row !is AgendaSection)
            return
        val event = row.event
        with(binding) {
            val context = root.context
            val agenda = Agenda.with(context, event.agenda ?: listOf())
            adapter.agenda = agenda
            // Any event tapped inside the section reports the whole section event to the listener,
            // not the tapped AgendaEvent.
            adapter.onClick = { listener.onClick(event) }
            // onClick is assigned before the adapter is attached, so day holders created after
            // this point capture the current callback.
            pager.adapter = adapter
            // Swiping is disabled, so days can only be changed through the tabs.
            pager.isUserInputEnabled = false
            // The old mediator is detached first so the tabs are not linked to the pager by two
            // mediators.
            mediator?.detach()
            mediator = TabLayoutMediator(tabs, pager) { tab, position ->
                tab.text = agenda.get(position).title
            }
            mediator?.attach()
        }
    }
}
