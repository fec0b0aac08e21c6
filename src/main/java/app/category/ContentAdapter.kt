/*
 * Shows paged CdsContent items as cards in a RecyclerView, with ContentDiffCallback deciding which
 * rows change when a new PagedList is submitted. Each holder gets its click handler once, when it
 * is created, not on every bind.
 */
package app.category

import android.view.ViewGroup
import uy.com.tordevel.cds.models.*
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent
import app.content.list.ContentDiffCallback
import app.epg.MultiClickListener
import app.home.rows.inflateBinding
import app.databinding.CardBaseBinding

class ContentAdapter(val onClick: CategoryCallback, isProfile: Boolean) : PagedListAdapter<CdsContent, RecyclerView.ViewHolder>(ContentDiffCallback())
{
    var selectedContent: CdsContent? = null
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Every holder comes from onCreateViewHolder, so this cast to ItemViewHolder holds.
        holder as ItemViewHolder
        val item = this.getItem(position)
        
        // A null item leaves the row's binding as it was.
        if (item != null)
        {
            holder.binding.setContent(item)
            holder.binding.setTitle(item.horizontalImage)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val branch = inflateBinding<CardBaseBinding>(parent, R.layout.layout_content_holder)
        val holder = ItemViewHolder(branch as CardBaseBinding)
        branch.setClickHandler(MultiClickListener(6, this, holder))
        return holder
    }
}
