/*
 * Shows a section of subscriptions in a horizontal RecyclerView, with a title, a placeholder text
 * and a visibility flag. The constructor attaches a SubscriptionHolder adapter built around the
 * click listener. bind refills that adapter from a SubscriptionData row and updates the header,
 * and it ignores any other Section type.
 */
package app.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SubscriptionHolder
import app.databinding.SubscriptionsContentRecyclerBinding
import app.home.rows2.Section
import app.rows.RowsListener
import app.rows.ViewHolderBase
import app.subscriptions.SubscriptionData
import uy.com.tordevel.veratv.repository.models.Subscription

class SubscriptionsViewHolder(item: ViewDataBinding, clickListener: RowsListener) : ViewHolderBase(item.getRoot()) {
    val adapter: SubscriptionHolder
    val binding6: SubscriptionsContentRecyclerBinding
    val recyclerView: RecyclerView

    init {
        // Throws ClassCastException unless the binding is a SubscriptionsContentRecyclerBinding.
        val listHeaderBinding2 = item as SubscriptionsContentRecyclerBinding
        this.binding6 = listHeaderBinding2
        val subscriptionHolder = SubscriptionHolder(clickListener)
        this.adapter = subscriptionHolder
        val recyclerView = listHeaderBinding2.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = subscriptionHolder
        this.recyclerView = recyclerView
    }

    override fun bind(row: Section) {
        if (row is SubscriptionData) {
            // The cast is unchecked, so a non-Subscription element fails only when it is read.
            @Suppress("UNCHECKED_CAST")
            val list = row.items as List<Subscription>
            // A recycled holder starts at the first item instead of keeping the previous row's
            // scroll offset.
            recyclerView.scrollToPosition(0)
            // The adapter's own list is cleared and refilled in place, then redrawn all at once.
            val items = adapter.items
            items.clear()
            items.addAll(list)
            adapter.notifyDataSetChanged()
            // An empty list hides the section.
            binding6.setSectionVisible(!list.isEmpty())
            binding6.setTitle(row.title)
            binding6.placeholder.setText(row.description)
        }
    }
}
