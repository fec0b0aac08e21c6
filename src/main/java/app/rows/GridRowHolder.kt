/*
 * Lays out an AdvertisingCollectionRow's cards as a one-row grid under a title. A new layout
 * manager and CardsAdapter are built on every bind.
 */
package app.rows

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.RecyclerHeaderBinding
import app.home.rows2.AdvertisingCollectionRow
import app.home.rows2.Section
import app.rows.RowsListener
import app.ui2.CardsAdapter

class GridRowHolder(binding: ViewDataBinding, val listener:RowsListener): ViewHolderBase(binding.root) {
    val binding = binding as RecyclerHeaderBinding
    override fun bind(row: Section) {
        if(row !is AdvertisingCollectionRow)
            return
        val items = row.items
        val title = row.title
        binding.setTitle(title)
        with (binding.recycler) {
            // One column per item, with at least one: three items give three columns. Null items
            // throw here.
            layoutManager = GridLayoutManager(context, items!!.size.coerceAtLeast(1))
            adapter = CardsAdapter(items, listener)
            // Nested scrolling is disabled so the grid moves with the outer list.
            isNestedScrollingEnabled = false
        }
    }
}
