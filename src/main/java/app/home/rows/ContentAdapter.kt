/*
 * Shows a row of CdsContent items in a RecyclerView, using either a caller-supplied item layout or
 * two built-in layouts. setContents replaces the backing list, getItemViewType sorts each item
 * into a media or poster type, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder binds each item with the current orientation and sets a debounced click. For
 * series, searchable movies and CdsChannel items, it also launches a coroutine that sets the
 * holder's isAuthorized flag from RadioContentCache.
 */
package app.home.rows

import app.cds.favorites.RadioContentCache
import uy.com.tordevel.cds.models.*
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cds.AppConfigRepository
import app.catalog.DebouncedClickListener
import app.home2.ImageOrientation
import app.ui.holders.MediaViewHolder
import app.ui.holders2.DataBindingHolder
import app.ui.holders2.OrientationViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.CdsContent

/**
 * Adapter for home content rows.
 * 
 * @param layoutId Item layout used with [holderFactory]; when either is null the built-in layouts are used
 * @param onItemClick Callback when an item is clicked
 * @param holderFactory Factory to create the ViewHolder for [layoutId]
 */
class ContentAdapter(
    private val layoutId: Int?,
    private val onItemClick: (CdsContent) -> Any?,
    private val holderFactory: ((ViewDataBinding) -> Any?)?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for all positions; only setContents replaces its contents.
     */
    private val contents = mutableListOf<CdsContent>()
    // Scope for access checks; cancelled when detached from the RecyclerView
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Read at each bind, so a change reaches only items bound after it.
     */
    var orientation: ImageOrientation = ImageOrientation.VERTICAL
    companion object {
        private const val VIEW_TYPE_POSTER = 2
        private const val VIEW_TYPE_MEDIA = 1
    }

    /**
     * Sends a removal of every old item and then an insertion of every new one, with no diff; e.g.
     * 5 old and 3 new items send remove(0, 5) then insert(0, 3). oldSize is captured before
     * clear() because contents.size is 0 afterwards.
     */
    fun setContents(newContents: List<CdsContent>) {
        val oldSize = contents.size
        contents.clear()
        contents.addAll(newContents)
        notifyItemRangeRemoved(0, oldSize)
        notifyItemRangeInserted(0, contents.size)
    }

    override fun getItemCount() = contents.size

    /**
     * An item is VIEW_TYPE_MEDIA only when it is neither a series nor a searchable movie under the
     * "peliculas" filter; otherwise it is VIEW_TYPE_POSTER. onBindViewHolder repeats the same test
     * to decide whether to check access.
     */
    override fun getItemViewType(position: Int): Int {
        val content = contents[position]
        if (!content.isSerie &&!content.isSearchableMovie(AppConfigRepository.getCategoryFilter("peliculas")) ) {
            return VIEW_TYPE_MEDIA
        }
        return VIEW_TYPE_POSTER
    }
    
    /**
     * When layoutId and holderFactory are both set, every item uses that layout and the factory's
     * holder, and viewType is ignored. If either one is null, the inner let yields null and the
     * elvis falls through to the built-in layouts.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return layoutId?.let { id ->
            holderFactory?.let { factory -> factory(inflateBinding(parent, id)) as OrientationViewHolder }
        } ?: run {
            if (viewType == VIEW_TYPE_MEDIA) {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_category_content,
                    parent,
                    false
                )
                MediaViewHolder(binding, 2)
            } else {
                val binding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.item_content_recycler,
                    parent,
                    false
                )
                DataBindingHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder, whether built-in or from the factory, must be an OrientationViewHolder, or
        // this cast throws.
        val holder = holder as OrientationViewHolder
        val content = contents[position]
        
        // Debounced click listener
        holder.itemView.setOnClickListener(DebouncedClickListener { onItemClick(content) })
            
        holder.bind(content, orientation)
        
        // Series, movies and channels check access asynchronously
        if (content.isSerie || content.isSearchableMovie(AppConfigRepository.getCategoryFilter("peliculas")) ||
            content is CdsChannel
        ) {
            scope.launch {
                // The isSVOD/isSLIVE branch is tested first, so an item that also has a TVOD or
                // TLIVE flag is checked by package ids. An item matching neither branch leaves
                // isAuthorized untouched.
                when {
                    content.isSVOD || content.isSLIVE ->
                        holder.isAuthorized = RadioContentCache.hasAuthorizedId(content.getPackageIds())
                    content.isTVOD || content.isTLIVE ->
                        holder.isAuthorized = RadioContentCache.isContentFavourite(content.getPublicId() ?: "")
                }
            }
        }
    }
    
    // Cancel pending access checks once detached
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }
}
