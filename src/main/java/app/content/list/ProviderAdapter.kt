/*
 * Shows paged provider content as image-and-text cards with no authorization state. Holders are
 * created from the provider layout, get a click listener bound to this adapter, and are filled
 * with the vertical image orientation.
 */
package app.content.list

import app.action.ContentActionHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ui.holders2.EpisodeViewHolder
import app.databinding.AbstractImageTextBinding
import app.home2.ImageOrientation
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

class ProviderAdapter(private val handler: ContentActionHandler)
    : PagingDataAdapter<CdsContent, ViewHolder>(ContentDiffCallback()) {

    override fun onBindViewHolder(
        holder: ViewHolder, position: Int
    ) {
        (holder as EpisodeViewHolder).apply {
            // Null items, the paging placeholders, leave the holder as it was.
            getItem(position)?.let { bindContent(it, ImageOrientation.VERTICAL) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): ViewHolder {
        // The inflated binding must be an AbstractImageTextBinding, or the cast fails.
        return DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context),
            R.layout.holder_provider_layout,
            parent,
            false
        ).let { root ->
            EpisodeViewHolder(root as AbstractImageTextBinding).also { holder ->
                holder.itemView.setOnClickListener { holder.onClick(adapter = this) }
            }
        }
    }
}
