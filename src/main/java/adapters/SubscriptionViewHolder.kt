package adapters

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolbarActionsBinding

/** A subscription row: its binding, and the adapter whose listener its buttons call. */
class SubscriptionViewHolder(val owner: SubscriptionAdapter, val binding: ToolbarActionsBinding) :
    RecyclerView.ViewHolder(binding.root)
