package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.epg.MultiClickListener
import spinner.SpinnerView

/**
 * The list of a spinner's dialog: one [itemLayoutResId] row per label, the first one left out when
 * [hideFirstItem] is set. A tap selects the row's position on [listener] and closes the dialog.
 */
class SpinnerHolder(
    private val items: List<String?>,
    private val hideFirstItem: Boolean,
    private val itemLayoutResId: Int,
    val listener: SpinnerView
) : RecyclerView.Adapter<RecyclerItemHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerItemHolder =
        RecyclerItemHolder(LayoutInflater.from(parent.context).inflate(itemLayoutResId, parent, false))

    override fun onBindViewHolder(holder: RecyclerItemHolder, position: Int) {
        val row = holder.itemView
        (row as? TextView ?: row.findViewById(android.R.id.text1))?.text = items[position]
        // A hidden first row keeps its position, so the positions still match the spinner's.
        val hidden = hideFirstItem && position == 0
        row.visibility = if (hidden) android.view.View.GONE else android.view.View.VISIBLE
        row.layoutParams = row.layoutParams.apply { height = if (hidden) 0 else ViewGroup.LayoutParams.WRAP_CONTENT }
        row.setOnClickListener(MultiClickListener(9, this, holder))
    }
}
