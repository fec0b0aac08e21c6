/*
 * Shows a horizontal row of cameras, built by a ContentAdapter that inflates holder_camera into
 * MediaViewHolder. Item taps go to the RowsListener with the item, and the header's show-more
 * button sends null. The adapter and click wiring are set up once at construction. Each bind of a
 * CameraRow then sets header visibility from whether cameras exist and sets the expanded state
 * from the "envivo" menu config. It also resets the orientation and replaces the contents.
 */
package app.rows

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DebouncedClickListener
import app.cds.AppConfigRepository
import app.databinding.HeaderSectionContentRecyclerBinding
import app.databinding.HolderCameraBinding
import app.ui.holders.MediaViewHolder
import app.home.rows.ContentAdapter
import app.home.rows2.CameraRow
import app.home.rows2.Section
import app.home2.ImageOrientation
import app.rows.RowsListener
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsList

class CameraRowHolder(
    c: HeaderSectionContentRecyclerBinding,
    clickListener: RowsListener
): ViewHolderBase(c.root) {
    val binding = c
    /**
     * holderFactory casts to HolderCameraBinding, which matches the holder_camera layoutId.
     */
    val adapter = ContentAdapter(layoutId = R.layout.holder_camera, onItemClick = {
        clickListener.onClick(it)
    }, holderFactory = { MediaViewHolder(it as HolderCameraBinding) })

    init {
        binding.apply {
            with(itemList) {
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                adapter = this@CameraRowHolder.adapter
                setHasFixedSize(true)
            }
            headerBinding.showMoreBtn.setOnClickListener(DebouncedClickListener {
                // The show-more tap passes null instead of an item.
                clickListener.onClick(null)
            })
        }
    }

    override fun bind(row: Section) {
        if (row !is CameraRow)
            return
        // The cameras value is cast to CdsList; any other type throws.
        with(row.cameras as CdsList) {
            binding.setHasHeader(hasContents())
            // The section is expanded only when the live menu has a cameras entry
            val cams = AppConfigRepository.menuSections?.get("envivo") ?: listOf()
            // With no "envivo" menu entry the list is empty and the row stays collapsed.
            val visible = cams.isNotEmpty() && cams.any { it.id == "camaras" }
            binding.setExpanded(visible)
            binding.setTitle(row.title)
            adapter.orientation = ImageOrientation.HORIZONTAL
            // Null contents become an empty list, which clears the row.
            adapter.setContents(contents?.toList() ?: listOf())
        }
    }

}
