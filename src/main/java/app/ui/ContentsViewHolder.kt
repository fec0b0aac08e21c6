/*
 * Shows a GroupRow the same way as the tag holder, but with a kind-2 ClickDispatcher for items and
 * a debounced kind-1 ActionTask on the show-more button. bind() stores the row id in title and
 * sets onClick, both of which that action reads when clicked. Rows that are not a GroupRow leave
 * the previous content shown.
 */
package app.ui

import gateway.AppGateway
import app.catalog.DebouncedClickListener
import app.home.rows.ContentAdapter
import app.rows.RowsListener
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rows.ViewHolderBase
import app.home.rows2.GroupRow
import app.home.rows2.Section
import uy.com.tordevel.cds.models.CdsContent
import app.databinding.ListHeaderBinding
import app.home2.ImageOrientation

class ContentsViewHolder(
    binding: ViewDataBinding,
    clickListener: RowsListener
) : ViewHolderBase(binding.root) {

    val listHeaderBinding: ListHeaderBinding = binding as ListHeaderBinding
    val adapter: ContentAdapter
    var title: String = ""

    init {
        val clickDispatcher = ClickDispatcher(clickListener, 2)
        adapter = ContentAdapter(null, clickDispatcher, null)
        val recyclerView = listHeaderBinding.list
        val context = recyclerView.context
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        val showMoreBtn = listHeaderBinding.header?.showMoreBtn
        val actionTask = ActionTask(this, 1)
        val debouncedClick = DebouncedClickListener(actionTask)
        showMoreBtn?.setOnClickListener(debouncedClick)
    }

    override fun bind(row: Section) {
        if (row is GroupRow) {
            // The cast does not check element types, so non-CdsContent items fail only later, when
            // they are used.
            val contents = row.contents as List<CdsContent>
            val appGateway = AppGateway(row, 17)
            onClick = appGateway
            // title holds the row id, which ActionTask kind 1 passes to onShowMore, while the
            // display title goes only to the binding.
            title = row.id
            listHeaderBinding.setTitle(row.title)
            listHeaderBinding.setEnabled(true)
            adapter.orientation = ImageOrientation.HORIZONTAL
            adapter.setContents(contents)
        }
    }
}
