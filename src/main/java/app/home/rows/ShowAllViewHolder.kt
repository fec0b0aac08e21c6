package app.home.rows

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The trailing "show all" item of a profiles row; the adapter sets its click. */
class ShowAllViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
