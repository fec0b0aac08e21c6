/*
 * Shows a category row: a titled header and a horizontal list of the category's contents. Item
 * taps go to the RowsListener. The show-more button resolves its target from the row bound most
 * recently, read at tap time, so bind only has to replace the row. Each bind sets the title and
 * the enabled state, then replaces the list contents.
 */
package app.rows

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DebouncedClickListener
import app.databinding.ListHeaderBinding
import app.home.rows.ContentAdapter
import app.home.rows2.CategoryRow
import app.home.rows2.Section
import app.home2.ImageOrientation
import app.rows.RowsListener
import uy.com.tordevel.veratv.repository.models.Category

class CategoryHolder(binding: ViewDataBinding, clickListener: RowsListener): ViewHolderBase(binding.root) {
    val binding = binding as ListHeaderBinding
    val adapter: ContentAdapter
    /**
     * Holds the same row as row after each bind.
     */
    var category: CategoryRow? = null
    var row: CategoryRow? = null
    /** Resolves the target of the bound row; replaced on every bind. */
    var action: () -> Any? = { null }
    init {
        val item = {item:Any? -> clickListener.onClick(item)}
        // ContentAdapter receives only the item callback; its first and third arguments are null.
        adapter = ContentAdapter(null, item, null)
        with(this.binding) {
            // Reads row when the button is tapped, not when the listener is created; before the
            // first bind it yields null.
            val cat = {
                row?.resolveTarget()
            }
            header?.showMoreBtn?.setOnClickListener(DebouncedClickListener(cat))
            with (list) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Orientation is set before the adapter is attached to the list.
                this@CategoryHolder.adapter.orientation = ImageOrientation.HORIZONTAL
                adapter = this@CategoryHolder.adapter
                setHasFixedSize(true)
            }
        }
    }

    override fun bind(row: Section) {
        if(row !is CategoryRow)
            return
        category = row
        binding.setTitle(row.name)
        this.row = row
        action = { row.resolveTarget() }
        // The header is enabled only when the row resolves a target. The action lambda resolves it
        // again when invoked.
        binding.setEnabled(row.resolveTarget() != null)
        // The category is cast to Category, and null contents clear the list.
        adapter.setContents((row.category as Category).contents ?: listOf())
    }
}
