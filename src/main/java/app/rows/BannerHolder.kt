/*
 * Binds a BannerRow in one of two layouts chosen by viewType. Type 1 uses the starred content
 * layout; other types use the advertising layout, and bind handles them only under the key 0. The
 * listener goes into the binding once, at construction, and the other steps only fill data. Rows
 * that are not a BannerRow leave the holder unchanged.
 */
package app.rows

import android.app.Activity
import androidx.databinding.ViewDataBinding
import app.catalog.UiUtils
import app.compat.ServiceLocator
import app.databinding.ItemAdvertisingBinding
import app.databinding.StarredContentLayoutBinding
import app.home.rows2.BannerRow
import app.home.rows2.Section
import app.home2.ImageOrientation
import app.rows.RowsListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import uy.com.tordevel.veratv.repository.models.Banner

class BannerHolder(binding: ViewDataBinding, c: RowsListener, val viewType: Int): ViewHolderBase(binding.root) {
    /**
     * The binding's type follows viewType, and the later casts in bind rely on that same mapping.
     */
    val binding = when (viewType) {
        1 -> (binding as StarredContentLayoutBinding).apply { setImage(c) }
        else -> (binding as ItemAdvertisingBinding).apply { setImageSource(c) }
    }
    override fun bind(row: Section) {
        when (viewType) {
            0 -> {
                if(row !is BannerRow)
                    return
                val it = row.banner as Banner
                with (binding as ItemAdvertisingBinding) {
                    setBanner(it)
                    setTitle(row.getTitle())
                    (Glide.with(root)
                        .load(it.image)
                        .centerCrop() as RequestBuilder<*>)
                        .into(image)
                }
            }
            else -> {
                if(row !is BannerRow)
                    return
                val item = row.banner as Banner
                with (binding as StarredContentLayoutBinding) {
                    val play = item.playStatus
                    setActions(play)
                    setBanner(item)
                    // Genres are joined as "Drama | Comedy"; the title is null when the content or
                    // its genre list is missing.
                    setTitle(item.content?.getGenreList()?.joinToString(" | "))
                    ServiceLocator.userSession(root.context).isSubscribed()
                    // root.context must be an Activity for this cast. The available width is
                    // computed with 0 passed as the second argument.
                    val itemSize = UiUtils.getAvailableWidth(root.context as Activity, 0)
                    val imageOrientation = ImageOrientation.VERTICAL
                    // The image is sized to that width with the vertical aspect ratio.
                    UiUtils.loadSizedImage(imageView, item.image, width = itemSize, aspectRatio = imageOrientation)
                }
            }
        }
    }
}
