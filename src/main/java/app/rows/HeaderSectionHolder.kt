/*
 * Shows a UserListSection as a horizontal list of user-list items. It inflates its own header
 * layout into the given view instead of binding an existing one. The adapter, built with click
 * code 12 and IntMatchMapper(5), is attached once in init, and each bind replaces its contents and
 * header.
 */
package app.rows

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderSectionContentRecyclerBinding
import app.home.rows.ContentAdapter
import app.home.rows2.Section
import app.home.rows2.UserListSection
import app.home2.ImageOrientation
import app.continuation.IntMatchMapper
import app.ui.ClickDispatcher
import app.rows.RowsListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

class HeaderSectionHolder(view: View, clickListener: RowsListener) : ViewHolderBase(view) {

    /**
     * When the view is not a ViewGroup, the parent passed is null and the inflated layout is
     * attached nowhere.
     */
    val binding: HeaderSectionContentRecyclerBinding = DataBindingUtil.inflate(LayoutInflater.from(view.context), R.layout.header_section_content_recycler, view as? ViewGroup, true)
    val adapter: ContentAdapter = ContentAdapter(
        R.layout.item_user_list_layout,
        ClickDispatcher(clickListener, 12),
        IntMatchMapper(5)
    )

    init {
        val context = view.context
        val mgr = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.run {
            itemList.run {
                layoutManager = mgr
                adapter = this@HeaderSectionHolder.adapter.apply {
                    orientation = ImageOrientation.HORIZONTAL
                }
            }
        }
    }

    override fun bind(row: Section) {
        if (row is UserListSection) {
            val items = row.items as List<CdsContent>
            adapter.setContents(items)
            binding.run {
                title = row.title
                // An empty list hides the header, and expanded is always false, so this row never
                // offers "Show more".
                hasHeader = items.isNotEmpty()
                expanded = false
            }
        }
    }
}
