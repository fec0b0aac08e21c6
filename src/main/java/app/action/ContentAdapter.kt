/*
 * Shows CdsContent items in two holder kinds and passes item clicks to the ContentActionHandler.
 * getItemViewType and onBindViewHolder use the same isMovie/isSerie test, so the view type and the
 * bound orientation always agree. Click listeners look up the item by the holder's position at the
 * moment of the click. Binding shows the item at once, and a coroutine sets its authorized state
 * afterwards.
 */
package app.action

import uy.com.tordevel.cds.models.*
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.catalog.DebouncedClickListener
import app.cds.favorites.RadioContentCache
import app.action.ContentActionHandler
import app.databinding.ChannelItemBinding
import app.databinding.ItemContentRecyclerBinding
import app.home2.ImageOrientation
import app.ui.holders2.AspectRatioBinding
import app.ui.holders2.ImageViewHolder
import app.ui.holders2.OrientationViewHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

/**
 * Adapter for content items; movies and series use a vertical layout, everything else a horizontal one.
 */
class ContentAdapter(private val handler: ContentActionHandler) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Every read casts to CdsContent, so any other element throws ClassCastException when it is
     * shown or clicked. Nothing here notifies after a change, so callers that edit this list must
     * notify the adapter.
     */
    val items = ArrayList<Any>()
    /**
     * Each launch here passes Dispatchers.Main, which replaces this IO dispatcher for that
     * coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int {
        val content = items.get(position) as CdsContent
        val imageOrientation = if (content.isMovie || content.isSerie) {
            ImageOrientation.VERTICAL
        } else {
            ImageOrientation.HORIZONTAL
        }

        // Example: a movie or series is VERTICAL, giving 2 (AspectRatioBinding on
        // item_content_recycler). Any other content gives 1 (ImageViewHolder on
        // item_video_holder).
        val viewType = if (imageOrientation === ImageOrientation.VERTICAL) 2 else 1

        return viewType
    }

    /**
     * Any view type other than 2 builds the horizontal holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder =
            if (viewType == 2) {
                val inflater: ItemContentRecyclerBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_content_recycler,
                        parent,
                        false
                    )
                val holder: AspectRatioBinding = AspectRatioBinding(inflater)
                holder.itemView.setOnClickListener {
                    // The position is read when the click happens, because a holder is reused for
                    // other rows. NO_POSITION occurs while the row is being removed or laid out,
                    // and that click is dropped.
                    val clickedPosition = holder.adapterPosition
                    if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    val content: CdsContent = items.get(clickedPosition) as CdsContent
                    handler.onContentClick(content)
                }
                holder
            } else {
                val inflater: ChannelItemBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(parent.context),
                        R.layout.item_video_holder,
                        parent,
                        false
                    )
                val viewHolder: ImageViewHolder = ImageViewHolder(inflater)
                // This branch wraps the click in DebouncedClickListener. The vertical branch's
                // listener runs on every tap.
                viewHolder.itemView.setOnClickListener(
                    DebouncedClickListener {
                        val clickedPosition = viewHolder.adapterPosition
                        if (clickedPosition == RecyclerView.NO_POSITION) return@DebouncedClickListener Unit
                        val content = items.get(clickedPosition) as CdsContent
                        handler.onContentClick(content)
                    })
                viewHolder
            }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both holder kinds are cast here, so a holder that is not an OrientationViewHolder
        // throws.
        val imageHolder = holder as OrientationViewHolder
        val item = items.get(position) as CdsContent
        val orientation = if (item.isMovie || item.isSerie) ImageOrientation.VERTICAL
        else ImageOrientation.HORIZONTAL
        // Binds at once; authorization is set later by the launched check, and content that is
        // neither SVOD nor TVOD is shown as authorized.
        imageHolder.bind(item, orientation)

        // check access to paid content and update the holder on the main thread
        scope.launch(Dispatchers.Main) {
            val authorized = when {
                item.isSVOD -> RadioContentCache.hasAuthorizedId(item.packageIds)
                // A null publicId is looked up as an empty string rather than skipping the check.
                item.isTVOD -> RadioContentCache.isContentFavourite(item.publicId ?: "")
                else -> true
            }
            // A holder recycled to another item meanwhile keeps that item's state.
            if (items.getOrNull(holder.adapterPosition) === item) {
                imageHolder.setAuthorized(authorized)
            }
        }
    }
}
