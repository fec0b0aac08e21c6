/*
 * Binds an episode row: the horizontal image, a duration line, the fantasy name and the
 * description.
 */
package app.ui.holders2

import app.databinding.AbstractImageTextBinding
import uy.com.tordevel.cds.models.*
import app.home2.ImageOrientation
import app.catalog.DateUtil
import app.catalog.UiUtils
import uy.com.tordevel.cds.models.CdsContent

class EpisodeViewHolder(binding: AbstractImageTextBinding) : OrientationViewHolder(binding) {
    @JvmField
    val binding = binding

    override fun bind(data: Any?, orientation: ImageOrientation) {
        // Data must be a CdsContent, or the cast throws ClassCastException.
        return bindContent(data as CdsContent, orientation)
    }

    fun bindContent(data: CdsContent, orientation: ImageOrientation) {
        binding.run {
            UiUtils.loadImageWithDefaults(image, data.getHorizontalImage())

            // With zero or negative length, the title is cleared.
            if (data.length > 0) {
                // Length in seconds, shown as hours and minutes.
                val length = data.length
                // For example, 3725 seconds gives hours 1 and minutes 2. The remaining 5 seconds
                // are dropped, and hours are not capped at 24.
                val hours = length / 3600
                val minutes = length % 3600 / 60
                setTitle(DateUtil.twoDigits(hours) + ":" + DateUtil.twoDigits(minutes))
            } else {
                setTitle("")
            }
            setCaption(data.fantasyName)
            setDescription(data.description)
        }
    }

}
