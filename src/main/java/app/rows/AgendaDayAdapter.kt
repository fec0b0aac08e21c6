/*
 * Shows an agenda as pages of days, one page per position, each page listing that day's events in
 * a horizontal row. Each day page is an AgendaDayHolder, and every one of them receives this
 * adapter's updater and whatever onClick holds when the page is created. Replacing agenda does not
 * notify the adapter, so it must be assigned before the adapter is attached or followed by a
 * refresh.
 */
package app.rows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cds.AppConfigRepository
import app.databinding.HeaderSectionContentRecyclerBinding
import app.holders.BindingHolder
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.AgendaEvent
import uy.com.tordevel.veratv.dto.Agenda

class AgendaDayAdapter(val updater: ReminderUpdater): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var agenda: Agenda = Agenda.empty()
    /**
     * Read only in onCreateViewHolder, so reassigning it later reaches new holders only; set it
     * before the adapter is attached.
     */
    var onClick: (AgendaEvent) -> Unit = {}

    override fun getItemCount() = agenda.count()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingHolder<Agenda.Day>
        // Positions map directly onto agenda days.
        holder.bind(agenda.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The agenda_day layout must produce a HeaderSectionContentRecyclerBinding, otherwise this
        // cast throws.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.agenda_day, parent, false
        ) as HeaderSectionContentRecyclerBinding
        // The title is the config message for a day without events. It is set once per created holder and is
        // null when those messages are absent.
        binding.setTitle(AppConfigRepository.featureConfig?.infoMessages?.dayWithoutSchedule)
        return AgendaDayHolder(binding, updater, onClick)
    }
}
