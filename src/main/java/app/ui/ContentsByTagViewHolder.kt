/*
 * Shows a TagListRow as a titled horizontal list with a show-more button. The constructor wires a
 * ContentAdapter to a kind-1 ClickDispatcher and puts a debounced kind-0 ActionTask on the button.
 * That task reads tag and onClick from this holder when clicked. Until bind() stores a row's tag
 * and listener, a click sees the empty tag and whatever onClick the base class holds.
 */
package app.ui

import app.catalog.DebouncedClickListener
import app.home.rows.ContentAdapter
import app.rows.RowsListener
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rows.ViewHolderBase
import app.home.rows2.TagListRow
import app.home.rows2.Section
import uy.com.tordevel.veratv.repository.models.ContentsByTag
import gateway.AppGateway
import app.databinding.ListHeaderBinding
import app.home2.ImageOrientation

class ContentsByTagViewHolder(
    binding: ViewDataBinding,
    clickListener: RowsListener
) : ViewHolderBase(binding.root) {

    /**
     * Throws ClassCastException at construction unless the binding is a ListHeaderBinding.
     */
    val listHeaderBinding: ListHeaderBinding = binding as ListHeaderBinding
    var tag: String = ""
    val adapter: ContentAdapter

    init {
        val clickDispatcher = ClickDispatcher(clickListener, 1)
        adapter = ContentAdapter(null, clickDispatcher, null)
        val recyclerView = listHeaderBinding.list
        val context = recyclerView.context
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        val showMoreBtn = listHeaderBinding.header?.showMoreBtn
        val actionTask = ActionTask(this, 0)
        val debouncedClick = DebouncedClickListener(actionTask)
        // Without a header there is no button, so the show-more action is never wired.
        showMoreBtn?.setOnClickListener(debouncedClick)
    }

    override fun bind(row: Section) {
        // Rows that are not a TagListRow are ignored, and the previous content stays shown.
        if (row is TagListRow) {
            val contentsByTag = row.contentsByTag as ContentsByTag
            listHeaderBinding.setTitle(row.title)
            listHeaderBinding.setEnabled(true)
            this.tag = contentsByTag.tag
            // A new AppGateway becomes onClick on each bind, and ActionTask kind 0 notifies it
            // with the stored tag.
            onClick = AppGateway(row, 17)
            adapter.orientation = ImageOrientation.HORIZONTAL
            adapter.setContents(contentsByTag.contents)
        }
    }
}
