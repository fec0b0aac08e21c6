/*
 * Shows a TopListRow as a fixed-size horizontal top-ten list titled with the CdsList's own name.
 * On each bind the adapter's contents are cleared, refilled from the list and fully refreshed. A
 * null contents collection gives an empty strip.
 */
package app.rows

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderSectionContentRecyclerBinding
import app.home.rows.TopTenAdapter
import app.home.rows2.Section
import app.home.rows2.TopListRow
import app.continuation.IntMatchMapper
import app.ui.ClickDispatcher
import app.rows.RowsListener
import uy.com.tordevel.cds.models.CdsList

class NamedListHolder(val binding: HeaderSectionContentRecyclerBinding, listener: RowsListener) : ViewHolderBase(binding.root) {

    val adapter: TopTenAdapter = TopTenAdapter(IntMatchMapper(4), ClickDispatcher(listener, 11))

    init {
        binding.itemList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = this@NamedListHolder.adapter
            setHasFixedSize(true)
        }
    }

    override fun bind(row: Section) {
        if (row is TopListRow) {
            val items = row.list as CdsList
            val ready = items.hasContents()

            // The header appears only when the list reports contents, but the title is set either
            // way.
            binding.hasHeader = ready
            binding.title = items.name

            val updated = items.contents?.toList() ?: listOf()

            adapter.contents.run {
                clear()
                addAll(updated)
            }
            adapter.notifyDataSetChanged()
        }
    }
}
