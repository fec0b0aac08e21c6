package adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemSubscriptionBinding

/** A subscription row: its binding, and the adapter whose listener its buttons call. */
class SubscriptionViewHolder(val owner: SubscriptionAdapter, val binding: ItemSubscriptionBinding) :
    RecyclerView.ViewHolder(binding.root)
