/*
 * Binds a channel tile: the fantasy name as title and the horizontal image, sized by
 * UiUtils.calculateItemSize from scale and normal_spacing for the given orientation.
 */
package app.ui.holders2

import app.databinding.ChannelItemBinding
import app.home2.ImageOrientation
import app.catalog.UiUtils
import app.catalog.setSize
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

class ImageViewHolder(binding: ChannelItemBinding) : OrientationViewHolder(binding) {
    @JvmField
    val binding = binding

    @JvmField
    val scale = 2.0f

    override fun bind(data: Any?, orientation: ImageOrientation) {
        (data as CdsContent).run {
            binding.setTitle(getFantasyName())
            val context = binding.root.context
            val width = context.resources.getDimensionPixelSize(R.dimen.normal_spacing)
            // Size comes from scale 2.0 and normal_spacing: the image width and its height.
            val size = UiUtils.calculateItemSize(context, scale, width, orientation)
            val image = binding.iconView
            // The view gets its final size first, and the same width, size.first, is passed to
            // loadSizedImage.
            image.setSize(size.first, size.second)
            UiUtils.loadSizedImage(
                image,
                getHorizontalImage(),
                width = size.first,
                aspectRatio = orientation,
            )
        }
    }

}
