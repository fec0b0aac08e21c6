/*
 * Binds promotions in one of two ways chosen by viewType. Type 1 renders a MainBannersSection's
 * banners through the Banners composable. Other types fill a single BannerRow item layout, with
 * the listener set once as its category, and bind handles them only under the key 0. Both paths
 * read the user's subscription state on every bind to decide play-button display. Rows of the
 * wrong type leave the holder unchanged.
 */
package app.rows

import androidx.compose.ui.platform.ComposeView
import androidx.databinding.ViewDataBinding
import app.catalog.DebouncedClickListener
import app.compat.ServiceLocator
import app.databinding.BannerItemBinding
import app.databinding.BannersBinding
import app.home.rows2.BannerRow
import app.home.rows2.MainBannersSection
import app.home.rows2.Section
import app.rows.RowsListener
import app.ui.compose.Banners
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.repository.models.Banner

class PromoHolder(binding: ViewDataBinding, val listener: RowsListener, val viewType: Int): ViewHolderBase(binding.root) {
    val binding = when (viewType) {
        1 -> binding as BannersBinding
        else -> (binding as BannerItemBinding).apply {
            setCategory(listener)
        }
    }
    override fun bind(row: Section) {
        when (viewType) {
            0 -> {
                with (binding as BannerItemBinding) {
                    // The subscription state is read before the row type is checked.
                    val preferences = ServiceLocator.userSession(root.context).isSubscribed()
                    if(row !is BannerRow)
                        return
                    val item = row.banner as Banner
                    item.let {
                        setBanner(it)
                        setItem(it.playStatus)
                        // Whether the play button shows depends on the banner and the subscription
                        // state.
                        setSelected(it.shouldShowPlayButton(preferences))
                    }
                    // Re-set on each bind so a tap reports the banner currently shown.
                    image.setOnClickListener(DebouncedClickListener {
                        listener.onClick(item)
                    })
                }
            }
            else -> {
                if(row !is MainBannersSection)
                    return
                // An unchecked cast; the list elements are not checked.
                val banners = row.banners as List<Banner>
                with(binding as BannersBinding) {
                    val preferences = ServiceLocator.userSession(root.context).isSubscribed()
                    // Each bind replaces the composition content. If no banners view exists,
                    // nothing is set. All three callbacks forward to listener.onClick, and the
                    // second ignores its second argument.
                    root.findViewById<ComposeView>(R.id.banners)?.setContent { Banners(banners, preferences, { listener.onClick(it) }, { banner, _ -> listener.onClick(banner) }, { listener.onClick(it) }) }
                }
            }
        }
    }
}
