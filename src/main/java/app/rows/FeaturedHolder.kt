/*
 * Shows a TodayFeaturedRow as a horizontal list of featured contents, removing ended ones on every
 * bind. The binding may be null, and then the list is never wired and the header fields are
 * skipped. Even so, the adapter's items are still replaced and refreshed.
 */
package app.rows

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderSectionContentRecyclerBinding
import app.home.rows.TodayFeaturedAdapter
import app.home.rows2.Section
import app.home.rows2.TodayFeaturedRow
import app.rows.RowsListener
import app.events.ContentWrapper

class FeaturedHolder(view: View, clickListener: RowsListener) : ViewHolderBase(view) {

    val binding = DataBindingUtil.bind<HeaderSectionContentRecyclerBinding>(view)

    val adapter: TodayFeaturedAdapter = TodayFeaturedAdapter(view.context, clickListener).apply {
        binding?.run {
            itemList?.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@apply
            }
        }
    }

    override fun bind(row: Section) {
        if (row is TodayFeaturedRow) {
            val items = row.list as List<ContentWrapper>
            // Only contents that have not ended yet are shown
            adapter.items.run {
                clear()
                addAll(items.filter { !it.content.isEnded() })
            }
            adapter.notifyDataSetChanged()

            binding?.run {
                // The header follows the unfiltered list, so it stays visible even when every item
                // has ended and the strip is empty.
                hasHeader = items.isNotEmpty()
                title = row.label
                expanded = false
            }
        }
    }
}
