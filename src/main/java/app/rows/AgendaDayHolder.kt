/*
 * Holds one agenda day: a nested AgendaEventAdapter is attached once, as a horizontal list, when
 * the holder is built. Each bind swaps that adapter's events for the new day's and shows the
 * header only for a day with no events.
 */
package app.rows

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderSectionContentRecyclerBinding
import app.holders.BindingHolder
import app.home2.ImageOrientation
import uy.com.tordevel.cds.models.AgendaEvent
import uy.com.tordevel.veratv.dto.Agenda

class AgendaDayHolder(
    val binding: HeaderSectionContentRecyclerBinding,
    updater: ReminderUpdater,
    onClick: (AgendaEvent) -> Unit
): BindingHolder<Agenda.Day>(binding) {

    val adapter = AgendaEventAdapter(updater, onClick)

    init {
        with (binding.itemList) {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@AgendaDayHolder.adapter
        }
    }

    override fun bind(data: Agenda.Day, orientation: ImageOrientation) {
        val events = data.events
        with (adapter) {
            // Clearing first keeps events from a previously bound day from surviving when the
            // holder is recycled.
            items.clear()
            items.addAll(events)
            notifyDataSetChanged()
        }
        // An empty day shows the header, whose title is the no-schedule message set by
        // AgendaDayAdapter.
        binding.setHasHeader(data.events.isEmpty())
    }
}
