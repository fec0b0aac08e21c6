/*
 * Shows a ContinueWatchingSection as a horizontal strip using the item_watching_content layout,
 * click code 7 and IntMatchMapper(3). The adapter is attached to the list while it is being
 * created, but only if the view has a binding. Bind replaces the contents and sets the header,
 * which appears only when the section has items and never offers "Show more".
 */
package app.rows

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderSectionContentRecyclerBinding
import app.home.rows.ContentAdapter
import app.home.rows2.ContinueWatchingSection
import app.home.rows2.Section
import app.home2.ImageOrientation
import app.continuation.IntMatchMapper
import app.ui.ClickDispatcher
import app.rows.RowsListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

class WatchingContentHolder(view: View, clickListener: RowsListener) : ViewHolderBase(view) {

    val binding = DataBindingUtil.bind<HeaderSectionContentRecyclerBinding>(view)

    val adapter = ContentAdapter(
        R.layout.item_watching_content,
        ClickDispatcher(clickListener, 7),
        IntMatchMapper(3)
    ).apply {
        binding?.run {
            val context = itemList.context
            itemList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            orientation = ImageOrientation.HORIZONTAL
            itemList.adapter = this@apply
        }
    }

    override fun bind(row: Section) {
        if (row is ContinueWatchingSection) {
            val items = row.items as List<CdsContent>
            // Contents are replaced even when the binding is null, so the adapter stays current
            // without a visible list.
            adapter.setContents(items)

            binding?.run {
                title = row.title
                hasHeader = items.isNotEmpty()
                expanded = false
            }
        }
    }
}
