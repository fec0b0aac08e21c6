/*
 * Shows a ListRow's CdsList as a fixed-size horizontal strip with a header that can link to more
 * content. The constructor wires the adapter with click code 8 and puts a debounced ShowMoreAction
 * with code 18, which receives this holder, on the header button. Bind stores the row's link
 * before deciding whether that button is shown.
 */
package app.rows

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ShowMoreAction
import app.databinding.HeaderSectionContentRecyclerBinding
import app.home.rows.ContentAdapter
import app.home.rows2.ListRow
import app.home.rows2.Section
import app.catalog.DebouncedClickListener
import app.ui.ClickDispatcher
import app.rows.RowsListener
import uy.com.tordevel.cds.models.CdsList

class LinkListHolder(
    val binding: HeaderSectionContentRecyclerBinding,
    clickListener: RowsListener
) :
    ViewHolderBase(binding.root) {

    /**
     * Because it is lateinit, reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var link: String
    val adapter: ContentAdapter = ContentAdapter(null, ClickDispatcher(clickListener, 8), null)

    init {
        binding.apply {
            itemList.apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@LinkListHolder.adapter
                setHasFixedSize(true)
            }

            val showMoreAction = ShowMoreAction(18, clickListener, this@LinkListHolder)
            headerBinding.showMoreBtn.setOnClickListener(DebouncedClickListener(showMoreAction))
        }
    }

    override fun bind(row: Section) {
        if (row is ListRow) {

            val listItem = row.list as CdsList

            binding.apply {
                hasHeader = listItem.hasContents()
                link = row.link
                // An empty link keeps "Show more" hidden.
                expanded = link.isNotEmpty()
                title = row.title
            }

            adapter.apply {
                // A null row action keeps whatever orientation the adapter already had, which may
                // carry over from an earlier row bound to this holder.
                orientation = row.action ?: orientation

                setContents(listItem.contents?.toList() ?: listOf())
            }
        }
    }
}
