package app.category

import androidx.recyclerview.widget.RecyclerView
import app.databinding.CardBaseBinding

/** One content card of the paged category list. */
class ItemViewHolder(val binding: CardBaseBinding) : RecyclerView.ViewHolder(binding.root)
