/*
 * Holds one EPG row's hours, content and progress views, looked up once with !! so that a layout
 * missing any id fails at construction, plus the owning adapter.
 */
package app.epg

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import uy.com.adinet.adinettv.R

class EpgItemViewHolder(val adapter: EpgAdapter, view: View) : RecyclerView.ViewHolder(view) {
    val hoursView: TextView = itemView.findViewById<TextView>(R.id.hours)!!
    val contentView: TextView = itemView.findViewById<TextView>(R.id.content)!!
    val progressBar: ProgressBar = itemView.findViewById<ProgressBar>(R.id.progress)!!
}
