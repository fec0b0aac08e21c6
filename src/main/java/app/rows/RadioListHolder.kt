/*
 * Shows a RadioRow as a horizontal strip of radio stations using the holder_radio item layout. The
 * adapter is built with click code 10 and HlsCallbackAdapter(this, 2). It is attached during
 * construction, along with a debounced BlockedState with code 2 on the "Show more" button. Each
 * bind sets the header and replaces the radios.
 */
package app.rows

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cds.AppConfigRepository
import app.catalog.DebouncedClickListener
import app.databinding.HeaderSectionContentRecyclerBinding
import app.home.rows.ContentAdapter
import app.home.rows2.RadioRow
import app.home.rows2.Section
import app.home2.ImageOrientation
import app.player.HlsCallbackAdapter
import app.ui.ClickDispatcher
import app.rows.RowsListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsRadio

class RadioListHolder(
    val binding: HeaderSectionContentRecyclerBinding,
    val enabled: Boolean,
    clickListener: RowsListener
) : ViewHolderBase(binding.root) {

    val adapter = ContentAdapter(R.layout.holder_radio, ClickDispatcher(clickListener, 10), HlsCallbackAdapter(this, 2)).apply {
        binding.run {
            val context = itemList.context
            itemList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            itemList.adapter = this@apply

            headerBinding.showMoreBtn.setOnClickListener(DebouncedClickListener(BlockedState(clickListener, 2)))
        }
    }

    override fun bind(row: Section) {
        if (row is RadioRow) {
            val items = row.radios as List<CdsRadio>
            binding.run {
                hasHeader = items.isNotEmpty()
                // "Show more" only when the live menu has a radios section
                expanded = items.isNotEmpty() && AppConfigRepository.menuSections
                        ?.get("envivo")?.any { it.sectionType == "radios" } ?: false
                title = row.title
            }

            adapter.apply {
                // Orientation is reset to HORIZONTAL on every bind, before the contents are set.
                orientation = ImageOrientation.HORIZONTAL
                setContents(items)
            }
        }
    }
}
