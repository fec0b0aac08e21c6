/*
 * Tells the paging adapters when two content items are the same entry and when it must be redrawn.
 */
package app.content.list

import androidx.recyclerview.widget.DiffUtil
import uy.com.tordevel.cds.models.*

class ContentDiffCallback : DiffUtil.ItemCallback<CdsContent>()  {
    override fun areItemsTheSame(oldItem: CdsContent, newItem: CdsContent): Boolean {
        // Identity depends only on id, so an item whose other fields change is updated in place.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: CdsContent, newItem: CdsContent): Boolean {
        // Any difference found by CdsContent's equals triggers a rebind.
        return oldItem == newItem
    }

}
