/*
 * Shows a ListRow as a titled horizontal carousel. The constructor binds the item view and builds
 * a ContentAdapter with a kind-0 ClickDispatcher and a StateDispatcher that points back at this
 * holder. It then attaches the adapter to the binding's item list. bind() feeds the row's contents
 * into that adapter and sets the title, header flag and collapsed state.
 */
package app.ui

import app.home.rows.ContentAdapter
import app.rows.RowsListener
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rows.ViewHolderBase
import app.home.rows2.ListRow
import app.home.rows2.Section
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsList
import app.databinding.HeaderSectionContentRecyclerBinding

class CollectionViewHolder(
    itemView: View,
    clickListener: RowsListener
) : ViewHolderBase(itemView) {

    var hasMultipleItems = false
    /**
     * When null, the adapter is never attached to a list, and bind() only updates the adapter and
     * hasMultipleItems.
     */
    val binding2: HeaderSectionContentRecyclerBinding? = DataBindingUtil.bind(itemView)
    val adapter: ContentAdapter

    init {
        val clickDispatcher = ClickDispatcher(clickListener, 0)
        adapter = ContentAdapter(
            R.layout.item_collection_recycler,
            clickDispatcher,
            StateDispatcher(this, 0)
        )
        if (binding2 != null) {
            val itemList = binding2.itemList
            if (itemList != null) {
                val linearLayoutManager = LinearLayoutManager(itemList.context, RecyclerView.HORIZONTAL, false)
                itemList.layoutManager = linearLayoutManager
                itemList.adapter = adapter
            }
        }
    }

    override fun bind(row: Section) {
        var contentsList: List<CdsContent>
        if (row is ListRow) {
            // Throws ClassCastException if the row's list is not a CdsList, while rows that are
            // not a ListRow leave the holder unchanged.
            val sectionList = row.list as CdsList
            val contents = sectionList.contents
            if (contents != null) {
                contentsList = contents.toList()
            } else {
                contentsList = emptyList()
            }
            adapter.setContents(contentsList)
            val contentsArray = sectionList.contents
            // A null contents array counts as size 1, so null, empty and single-item lists give
            // false, and two items give true.
            val size = contentsArray?.size ?: 1
            hasMultipleItems = size > 1
            if (binding2 != null) {
                binding2.setTitle(row.title)
            }
            if (binding2 != null) {
                binding2.setHasHeader(sectionList.hasContents())
            }
            if (binding2 != null) {
                // Each bind resets the state to collapsed, so a recycled holder does not keep the
                // previous row's expansion.
                binding2.setExpanded(false)
            }
        }
    }
}
