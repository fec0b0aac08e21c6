/*
 * Fills a RecyclerView with menu rows from the items list, each showing the item's text, an icon
 * and a right arrow. A row's icon is a local resource when its id is in
 * NavigationSections.NAV_SECTIONS, otherwise a remote image loaded with Glide, or blank. Taps are
 * debounced and reported to the MenuClickListener by row position.
 */
package app.main.callbacks

import app.catalog.DebouncedClickListener
import app.catalog.NavigationSections
import app.collections.CallDispatcher
import app.databinding.MenuItemBinding
import fe.model.FEMenuItem
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uy.com.adinet.adinettv.R

class MenuAdapter(
    private val menuListener: MenuClickListener,
    val context: Context,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nothing in this class notifies the adapter when this list changes; getItemCount just reports
     * its current size.
     */
    val items = ArrayList<FEMenuItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<MenuItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.more_menu_item_layout,
            parent,
            false
        )
        return MenuViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because onCreateViewHolder only creates MenuViewHolder.
        val h = holder as MenuViewHolder
        if (items.isNotEmpty()) {
            // The listener captures position i at bind time, so it reports an index, not the item.
            h.itemView.setOnClickListener(
                DebouncedClickListener { menuListener.onMenuItemClicked(i) }
            )
            val item = items[i]
            // The return inside the inline run leaves onBindViewHolder itself, so a row without an
            // id gets its label, a cleared icon and no arrow icon.
            val menuId = item.id ?: run {
                // Reset the recycled row so it does not keep another item's content.
                h.binding.label = item.text
                Glide.with(h.adapter.context).clear(h.binding.menuItemIcon)
                h.binding.menuItemIcon.setImageDrawable(null)
                return
            }  // Skip items with null ID
            val menuText = item.text
            val iconUrl = item.iconUrlAndroid
            h.binding.apply {
                label = menuText
                // Known sections use a local icon, others load the remote one
                if (NavigationSections.NAV_SECTIONS.contains(menuId)) {
                    // Clearing cancels any pending remote load on this recycled view so it cannot
                    // later replace the local icon.
                    Glide.with(h.adapter.context).clear(menuItemIcon)
                    menuItemIcon.setImageResource(CallDispatcher.parseChannelRef(menuId).iconRes)
                } else {
                    if (iconUrl != null) {
                        Glide.with(h.adapter.context).asDrawable()
                            .load(iconUrl)
                            .apply(RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
                            .into(menuItemIcon)
                    } else {
                        Glide.with(h.adapter.context).clear(menuItemIcon)
                        menuItemIcon.setImageDrawable(null)
                    }
                }
                menuItemArrowIcon.setImageResource(R.drawable.ic_right_settings_indicator)
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
