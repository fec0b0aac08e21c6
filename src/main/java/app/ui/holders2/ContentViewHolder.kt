/*
 * Binds a content card: it sizes the card, fills in the year, title and season count, and loads a
 * poster scaled to the card width. Orientation picks the card ratio string, the image URL and the
 * poster aspect ratio, so horizontal and vertical rows share one layout.
 */
package app.ui.holders2

import android.content.res.Resources
import uy.com.tordevel.cds.models.*
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import app.databinding.ItemContentRecyclerBinding
import app.layout.computeCardSize
import app.home2.ImageOrientation
import app.catalog.UiUtils
import app.catalog.parseAspectRatio
import app.catalog.setSize
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

abstract class ContentViewHolder(binding: ViewDataBinding) : OrientationViewHolder(binding) {
    @JvmField
    val binding = binding as ItemContentRecyclerBinding

    @JvmField
    val resources: Resources = binding.root.context.resources

    /**
     * Final, so every subclass goes through bindContent. Data that is not a CdsContent throws
     * ClassCastException.
     */
    final override fun bind(data: Any?, orientation: ImageOrientation) {
        return bindContent(data as CdsContent, orientation)
    }

    fun bindContent(data: CdsContent, orientation: ImageOrientation) {
        // DataBindingHolder uses aspectRatio for horizontal and 2.4 otherwise; other holders use
        // aspectRatio.
        val ar = when (this) {
            is DataBindingHolder -> when (orientation) {
                ImageOrientation.HORIZONTAL -> aspectRatio
                else -> 2.4f
            }

            else -> aspectRatio
        }
        // Width is the measured card width minus small_spacing on both sides.
        val size = binding.root.run {
            // Only the width from computeCardSize is used. For example, a width of 400 with
            // small_spacing 8 gives size 384.
            computeCardSize(
                ar, when (orientation) {
                    ImageOrientation.HORIZONTAL -> "194:143"
                    else -> "150:230.6"
                }
            ).first - 2 * this@ContentViewHolder.resources.getDimensionPixelSize(R.dimen.small_spacing)
        }
        data.run {
            val fantasyName = getFantasyName()
            val year = getYear()
            binding.setDescription(year)
            binding.setTitle(fantasyName)
            // The seasons text appears only for series with at least one season; otherwise the
            // subtitle is an empty string.
            val seasonsTxt = if (isSerie() && getSeasons() > 0)
                resources.getQuantityString(
                    R.plurals.number_of_seasons_txt,
                    getSeasons(),
                    getSeasons()
                ) else ""
            binding.setSubtitle(seasonsTxt)
            binding.setFavorite(data.isSerie)
            binding.setContent(this)
            // Points the inherited titleView field at this card's duration view.
            titleView = binding.durationView
            val url = when (orientation) {
                ImageOrientation.HORIZONTAL -> getHorizontalImage()
                else -> getVerticalImage()
            }
            val aspectRatio = when (orientation) {
                ImageOrientation.HORIZONTAL -> "16:9"
                else -> "5:7"
            }
            val mainImage: ImageView = binding.posterView
            // Height is size times the parsed ratio, truncated by toInt. The view is sized before
            // the image is loaded at that same width.
            mainImage.setSize(size, (size * aspectRatio.parseAspectRatio()).toInt())
            UiUtils.loadSizedImage(
                mainImage,
                url, resources.getDimensionPixelSize(R.dimen.default_corner_radius),
                size,
                orientation,
            )
        }
    }

}
