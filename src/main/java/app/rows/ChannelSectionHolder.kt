/*
 * Binds a ChannelRow into a horizontal strip of channels under a header whose "Show more" button
 * depends on app config. The adapter is built once when the holder is created, sending item clicks
 * through ClickDispatcher with code 6 and header button clicks through a debounced BlockedState
 * with code 1. Each bind then refreshes the header fields, the row's click handler and the
 * adapter's items.
 */
package app.rows

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import gateway.AppGateway
import app.cds.AppConfigRepository
import app.databinding.HeaderSectionContentRecyclerBinding
import app.home.rows.ContentAdapter
import app.home.rows2.ChannelRow
import app.home.rows2.Section
import app.home2.ImageOrientation
import app.player.HlsCallbackAdapter
import app.ui.ClickDispatcher
import app.catalog.DebouncedClickListener
import app.rows.RowsListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsChannel

class ChannelSectionHolder(
    val binding: HeaderSectionContentRecyclerBinding,
    val enabled: Boolean,
    listener: RowsListener
) : ViewHolderBase(binding.root) {


    val adapter: ContentAdapter = run {
        val listView = binding.headerBinding.showMoreBtn
        val layoutId = R.layout.channel_section_item
        ContentAdapter(layoutId, ClickDispatcher(listener, 6), HlsCallbackAdapter(this, 1)).apply {
            val recycler = binding.itemList
            val context = recycler.context

            val mgr = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recycler.layoutManager = mgr

            orientation = ImageOrientation.HORIZONTAL
            recycler.adapter = this

            // The right-hand listener is still the constructor's RowsListener, because the new
            // local name only takes effect after this line.
            val listener = BlockedState(listener, 1)
            listView.setOnClickListener(DebouncedClickListener(listener))
        }
    }

    override fun bind(row: Section) {
        // Rows of any other type are ignored, so the previous binding stays on screen.
        if (row is ChannelRow) {
            val items = row.channels as List<CdsChannel>

            binding.run {
                title = row.title
                hasHeader = !row.channels.isEmpty()
                // "Show more" only when the live menu has a channels section
                expanded = items.isNotEmpty() && AppConfigRepository.menuSections
                        ?.get("envivo")?.any { it.sectionType == "canales" } ?: false
            }
            onClick = AppGateway(row, 16)

            adapter.setContents(items)
        }
    }
}
