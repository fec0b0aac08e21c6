/*
 * Shows paged content cards and marks each one as authorized or not. Binding fills the card at
 * once, then starts a coroutine that sets the authorized state from RadioContentCache. Jobs are
 * tracked per holder so a rebind cancels the previous check, and detaching the adapter cancels
 * every running check.
 */
package app.content.list

import app.action.ContentActionHandler
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.cds.favorites.RadioContentCache
import app.ui.holders2.AspectRatioBinding
import app.databinding.ItemContentRecyclerBinding
import app.home2.ImageOrientation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import java.util.WeakHashMap
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.*

class ContentAdapter(
    private val handler: ContentActionHandler,

) : PagingDataAdapter<CdsContent, ViewHolder>(ContentDiffCallback()) {

    // The scope is never cancelled itself, only its children, so checks can run again after the
    // adapter is reattached.
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    // Weak keys let discarded holders drop out of the map without explicit removal.
    private val authJobs = WeakHashMap<ViewHolder, Job>()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        (holder as AspectRatioBinding).apply {
            // Cancels any check still pending for this holder's earlier item, so an old result
            // cannot land on a recycled view.
            authJobs.remove(holder)?.cancel()
            // A null item (a paging placeholder) binds nothing and leaves no job running.
            getItem(position)?.let { item ->
                bindContent(item, ImageOrientation.VERTICAL)
                // Runs on the main dispatcher because setAuthorized changes the view.
                authJobs[holder] = scope.launch(Dispatchers.Main) {
                    // Items that are neither SVOD nor TVOD are shown as authorized.
                    when {
                        item.isSVOD() ->
                            setAuthorized(
                                RadioContentCache.hasAuthorizedId(item.packageIds)
                            )

                        item.isTVOD() ->
                            setAuthorized(
                                RadioContentCache.isContentFavourite(item.publicId.orEmpty())
                            )

                        else -> setAuthorized(true)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflated binding is cast to the item layout's generated class, so the layout must
        // match that type.
        val root = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_content_recycler,
            parent,
            false
        ) as ItemContentRecyclerBinding

        // The click listener passes this adapter to the holder.
        return (AspectRatioBinding(root)).also { vh ->
            vh.itemView.setOnClickListener { vh.onClick(adapter = this) }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels all pending checks while keeping the scope usable.
        scope.coroutineContext.cancelChildren()
    }
}
