package adapters

import androidx.recyclerview.widget.RecyclerView
import databinding.ChannelItemBinding

/**
 * Holds a channel row binding so it can be bound without searching the view tree.
 */
class ChannelViewHolder(val binding: ChannelItemBinding) : RecyclerView.ViewHolder(binding.root)
