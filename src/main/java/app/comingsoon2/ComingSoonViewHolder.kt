/*
 * Row holder exposing its ComingSoonBinding and the adapter that binding code reads state from.
 */
package app.comingsoon2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ComingSoonBinding

class ComingSoonViewHolder(val adapter: ComingSoonAdapter, val binding: ComingSoonBinding) :
    RecyclerView.ViewHolder(binding.root)
