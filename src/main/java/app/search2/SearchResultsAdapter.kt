/*
 * Shows search results as image-and-text tiles in a RecyclerView. Each holder wraps an
 * ImageTextBinding inflated from item_search_recycler, and its click listener is built from the
 * adapter and that holder. Binding reads the item at the position as CdsContent, sets its fantasy
 * name as text, then sizes and loads its image for the grid's span count and orientation.
 */
package app.search2

import android.view.LayoutInflater
import uy.com.tordevel.cds.models.*
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.catalog.UiUtils
import app.catalog.setSize
import app.databinding.ImageTextBinding
import app.epg.MultiClickListener
import app.home2.ImageOrientation
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

class SearchResultsAdapter(val items: List<Any>, val searchHandler: SearchResultsListener, val orientation: ImageOrientation, val spanCount: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The cast needs item_search_recycler to generate an ImageTextBinding, or inflation throws
        // ClassCastException.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.item_search_recycler, parent, false) as ImageTextBinding

        val viewHolder = SearchItemViewHolder(binding)
        viewHolder.itemView.setOnClickListener (MultiClickListener(3, this, viewHolder))

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val resultsHolder = holder as SearchItemViewHolder
        // Items are typed Any, but each must be a CdsContent or this cast throws.
        val content = items[position] as CdsContent
        val binding = resultsHolder.binding
        val context = binding.root.context
        if (content.isVideo) {
            content.isMovie
        }
        binding.setText(content.getFantasyName())
        // The size is recomputed on every bind from the span count and the normal_spacing
        // dimension.
        val imageSize: Pair<Int, Int> = UiUtils.calculateItemSize(context, spanCount.toFloat(), context.resources.getDimensionPixelSize(R.dimen.normal_spacing), orientation)
        val image = binding.image
        image.setSize(imageSize.first, imageSize.second)
        // Only HORIZONTAL picks the horizontal image; any other orientation loads the vertical
        // one.
        UiUtils.loadSizedImage(image, if (orientation == ImageOrientation.HORIZONTAL) content.getHorizontalImage() else content.getVerticalImage(), 0, imageSize.first, orientation)
    }

    override fun getItemCount(): Int {
        return items.size

    }


}
