package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DebouncedClickListener
import app.databinding.LabelCardBinding
import app.rows.RowsListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Subscription

/**
 * Items of the home row of the user's subscriptions: one card per subscription, named by it; a tap
 * on its button reports the subscription to [listener].
 */
class SubscriptionHolder(private val listener: RowsListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Filled and notified by the row holder. */
    val items = ArrayList<Subscription>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<LabelCardBinding>(
            LayoutInflater.from(parent.context), R.layout.subscription_item_layout, parent, false
        )
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = DataBindingUtil.getBinding<LabelCardBinding>(holder.itemView) ?: return
        val item = items[position]
        binding.setLabel(item.itemName)
        // Reset on each bind, so a recycled card reports its current subscription.
        binding.button.setOnClickListener(DebouncedClickListener { listener.onSubscriptionSelected(item) })
    }
}
