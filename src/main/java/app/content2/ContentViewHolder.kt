package app.content2

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentItemBinding

/** A row of the channel (camera) list; a tap reports the row's position to onClick. */
class ContentViewHolder(
    val binding: ContentItemBinding,
    private val onClick: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener(ClickHandler(this, 0))
    }

    fun onItemClick(position: Int) = onClick(position)
}
