/*
 * Lists one day's agenda events as cards. AgendaDayHolder fills the public items list and calls
 * notifyDataSetChanged itself, so this adapter never changes its own data. Each card is an
 * AgendaEventHolder that shares the updater, and clicks on a card report that card's event through
 * onClick.
 */
package app.rows

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DebouncedClickListener
import app.databinding.CardItemBinding
import app.holders.BindingHolder
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.AgendaEvent

class AgendaEventAdapter(val updater: ReminderUpdater, val onClick: (AgendaEvent) -> Unit): RecyclerView.Adapter<RecyclerView.ViewHolder>() {override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.agenda_event, parent, false)
    return AgendaEventHolder(binding as CardItemBinding, updater)
}
    /**
     * Mutable and owned by the caller; any change must be followed by a notify call.
     */
    val items = arrayListOf<AgendaEvent>()
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as BindingHolder<AgendaEvent>
        val item = items[position]
        holder.bind(item)
        // Re-set on every bind so the listener captures the event now at this position and not one
        // from an earlier bind.
        holder.itemView.setOnClickListener(DebouncedClickListener {
            onClick(item)
        })
    }
}
