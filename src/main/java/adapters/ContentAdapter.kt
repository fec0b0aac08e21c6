/*
 * Shows CdsContent items as rows: each bind sizes and loads the horizontal image, sets the fantasy
 * name as title, and builds a subtitle from the rental validity or from year and rating. The
 * adapter is itself the SelectionListener passed to every ContentViewHolder, so row clicks come
 * back here with the clicked position. Both getItemCount and onBindViewHolder read items directly.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding.MyListItemBinding
import app.home2.ImageOrientation
import java.util.Calendar
import java.util.concurrent.TimeUnit
import utils.DateUtils
import utils.SelectionListener
import app.catalog.UiUtils
import utils.setDimensions
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.models.CdsContent

class ContentAdapter(
    val selectionListener: ContentSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SelectionListener {

    var items: List<CdsContent> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ContentViewHolder
        val content = items[position]
        viewHolder.binding.apply {
            val context = root.context
            val padding = context.resources.getDimensionPixelSize(R.dimen.normal_spacing)
            // The size is recomputed on every bind from the spacing dimension, and the pair's
            // first value also caps the image load below.
            val hCImageMaxDimen = UiUtils.calculateImageSize(
                context,
                2f,
                padding,
                ImageOrientation.HORIZONTAL
            )
            imageContainer.setDimensions(hCImageMaxDimen.first, hCImageMaxDimen.second)
            UiUtils.loadImage(
                imageContainer,
                content.horizontalImage,
                0,
                hCImageMaxDimen.first,
                ImageOrientation.HORIZONTAL
            )
            setTitle(content.fantasyName)
            setSubtitle(
                content.validityEnd?.let {
                    // Whole hours left are the seconds DateUtils.timeBetween reports from now to
                    // validityEnd, divided by 3600 with truncation, so 7,300 s gives 2 and 3,000 s
                    // gives 0.
                    val diff = DateUtils.timeBetween(
                        Calendar.getInstance().time,
                        it.toDate(),
                        TimeUnit.SECONDS
                    ).toInt() / 3600
                    // A positive hour count picks the plural string with that count, while zero or
                    // a negative count falls to the expiry text. Without validityEnd, a non-empty
                    // year and rating are joined as "2019 | PG", or the subtitle is an empty
                    // string if both are missing.
                    if (diff > 0) context.resources.getQuantityString(
                        R.plurals.hours_left_rental_text, diff, diff
                    ) else context.resources.getString(R.string.rental_validity_expire_text)
                } ?: listOf(content.year, content.rated).filterNot { it.isNullOrEmpty() }
                    .joinToString(separator = " | ")
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: MyListItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.my_list_item, parent, false)
        return ContentViewHolder(this, binding, this)
    }

}
