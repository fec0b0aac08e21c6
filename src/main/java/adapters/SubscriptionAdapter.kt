/*
 * Lists Subscription items in RecyclerView rows and forwards each row's button presses to a
 * SubscriptionActionListener. onCreateViewHolder hands the adapter itself to every
 * SubscriptionViewHolder, and onBindViewHolder reaches the listener back through that holder's
 * owner. Each bind sets the title, subtitle and selected state, then replaces all three button
 * listeners.
 */
package adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DebouncedClickListener
import app.databinding.ItemSubscriptionBinding
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Subscription
import uy.com.tordevel.veratv.repository.models.SubscriptionStatus

class SubscriptionAdapter(
    val listener: SubscriptionActionListener,
    val items: List<Subscription>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // This throws ClassCastException unless item_subscription inflates to a
        // ItemSubscriptionBinding.
        val binding = DataBindingUtil.inflate<ItemSubscriptionBinding>(LayoutInflater.from(parent.context), R.layout.item_subscription, parent, false)
        return SubscriptionViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SubscriptionViewHolder
        val item = items[position]
        val binding = viewHolder.binding
        binding.setTitle(item.itemName)
        binding.setSubtitle(item.itemDescription)
        // Only ACTIVE marks the row selected; any other status sets it to false, so a reused
        // holder does not keep a previous row's selection.
        binding.setSelected(item.status == SubscriptionStatus.ACTIVE)

        val owner = viewHolder.owner
        binding.closeButton.setOnClickListener(
            DebouncedClickListener {
                owner.listener.showInfo()
            })
        binding.cancelButton.setOnClickListener(
            DebouncedClickListener {
                owner.listener.cancel()
            })
        binding.saveButton.setOnClickListener(
            DebouncedClickListener {
                // The item is captured at bind time, so activate receives the subscription shown
                // in this row, while close and cancel pass no item.
                owner.listener.activate(item)
            })
    }

}
