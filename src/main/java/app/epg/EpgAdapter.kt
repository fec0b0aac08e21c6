/*
 * Binds a list of CdsEpg programme entries into RecyclerView rows. Each row shows a start–end time
 * range and either the show name or a no-data message, and the entry airing now gets an active
 * style with a progress bar. onCreateViewHolder inflates layout_epg_item and wraps it in an
 * EpgItemViewHolder that keeps a reference back to this adapter. onBindViewHolder fills and styles
 * that holder, then attaches a kind-0 MultiClickListener carrying the entry and this adapter,
 * through which the listener reaches handler.
 */
package app.epg

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DateUtil
import epg.ItemClickListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsEpg

class EpgAdapter(val items: ArrayList<CdsEpg>, val handler: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder below; any other
        // ViewHolder type here would throw ClassCastException.
        val epgItemViewHolder = holder as EpgItemViewHolder

        val epgItem = items[position]
        val c = holder.itemView.context

        val startTime = DateUtil.formatTime(DateUtil.parseDate(epgItem.startDate))
        val endTime = DateUtil.formatTime(DateUtil.parseDate(epgItem.endDate))
        // The string resource is a format pattern whose two placeholders take the start time first
        // and the end time second.
        val hours = String.format(c.getString(R.string.epg_item_duration_label), startTime, endTime)
        epgItemViewHolder.hoursView.text = hours

        // A new listener is set on every bind so that it holds the entry now at this position
        // rather than one from an earlier use of the recycled view.
        epgItemViewHolder.itemView.setOnClickListener(
            MultiClickListener(0, epgItem, epgItemViewHolder.adapter)
        )
        val isEmpty = epgItem.isEmpty

        // Entries flagged isEmpty show the no-data placeholder in place of showName.
        epgItemViewHolder.contentView.text = if (isEmpty) {
            epgItemViewHolder.itemView.context.getString(R.string.no_epg_data_available)
        } else {
            epgItem.showName
        }

        val isNow = epgItem.isNow()
        val progressBar = epgItemViewHolder.progressBar
        // Both branches set the foreground, the background, the progress visibility and both text
        // colours, because a recycled view keeps whatever the previous bind set; leaving one out
        // of the else branch would carry the active styling over to other rows.
        if (isNow) {
            val drawable: Drawable? =
                AppCompatResources.getDrawable(
                    epgItemViewHolder.itemView.context,
                    R.drawable.item_background_ripple_active
                )
            epgItemViewHolder.itemView.setForeground(drawable)
            epgItemViewHolder.itemView.setBackground(
                AppCompatResources.getDrawable(
                    epgItemViewHolder.itemView.context,
                    R.drawable.item_background_active
                )
            )
            progressBar.setVisibility(View.VISIBLE)
            // The elapsedPercent result goes straight into setProgress, so its scale must match
            // the ProgressBar's max defined in the layout.
            val elapsedMinutes = DateUtil.elapsedPercent(epgItem.beginsAt(), epgItem.endsAt())

            progressBar.setProgress(elapsedMinutes)
            epgItemViewHolder.contentView.setTextColor(
                ContextCompat.getColor(
                    epgItemViewHolder.itemView.context,
                    R.color.epgCurrentProgramTextColor
                )
            )
            epgItemViewHolder.hoursView.setTextColor(
                ContextCompat.getColor(
                    epgItemViewHolder.itemView.context,
                    R.color.epgCurrentProgramTextColor
                )
            )
        } else {
            // This clears the ripple foreground that the current-programme branch installs.
            epgItemViewHolder.itemView.setForeground(null)
            epgItemViewHolder.itemView.setBackground(
                AppCompatResources.getDrawable(
                    epgItemViewHolder.itemView.context,
                    R.drawable.item_background
                )
            )
            progressBar.setVisibility(View.GONE)
            epgItemViewHolder.contentView.setTextColor(
                ContextCompat.getColor(
                    epgItemViewHolder.itemView.context,
                    R.color.colorTextPrimary
                )
            )
            epgItemViewHolder.hoursView.setTextColor(
                ContextCompat.getColor(
                    epgItemViewHolder.itemView.context,
                    R.color.tab_text_color
                )
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.layout_epg_item, parent, false)

        return EpgItemViewHolder(this, itemView)
    }
}
