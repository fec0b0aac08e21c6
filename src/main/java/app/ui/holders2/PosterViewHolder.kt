/*
 * Binds a circular profile image sized by profile_image_size and passes orientation through to
 * loadSizedImage.
 */
package app.ui.holders2

import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import app.databinding.ImageBinding
import app.home2.ImageOrientation
import app.catalog.UiUtils
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

class PosterViewHolder(binding: ViewDataBinding) : OrientationViewHolder(binding) {
    @JvmField
    val binding = binding as ImageBinding

    override fun bind(data: Any?, orientation: ImageOrientation) {
        val imageSize = binding.root.context.resources
            .getDimensionPixelSize(R.dimen.profile_image_size)
        return bindImage(data as CdsContent, orientation, imageSize)

    }

    fun bindImage(data: CdsContent, orientation: ImageOrientation, imageSize: Int) {
        binding.run {
            // Cancelling Glide's pending request and clearing the drawable first keeps a recycled
            // holder from showing the previous item's image, including when the new item has no
            // image.
            Glide.with(image.context).clear(image)
            image.setImageDrawable(null)
            val imageUrl = data.getCircularImage()
            // A null or blank URL leaves the view empty.
            if (imageUrl.isNullOrBlank()) return
            UiUtils.loadSizedImage(
                image,
                imageUrl,
                width = imageSize,
                aspectRatio = orientation,
            )
        }
    }

}
