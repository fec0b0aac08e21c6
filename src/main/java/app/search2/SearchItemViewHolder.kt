package app.search2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding

/** One result cell of the search grid. */
class SearchItemViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)
