/*
 * Shows profile items followed by one trailing "show all" item, and shows nothing when there are
 * no profiles. Positions below profiles.size bind a PosterViewHolder with the profile image and a
 * click that passes that profile. The last position gets the show-all click. When itemSize is
 * positive, each item is resized to a square of that size before it is bound.
 */
package app.home.rows

import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.home2.ImageOrientation
import app.ui.holders2.PosterViewHolder
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

/**
 * Adapter for a row of profiles followed by a "show all" item.
 */
class ProfileAdapter(
    private val onProfileClick: (CdsContent) -> Any?,
    private val onShowAll: () -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        private const val TYPE_PROFILE = 0
        private const val TYPE_SHOW_ALL = 1
    }

    /**
     * The adapter sends no change notifications of its own when this list is mutated.
     */
    val profiles = mutableListOf<CdsContent>()
    var orientation = ImageOrientation.HORIZONTAL
    var itemSize: Int = 0

    /**
     * e.g. 3 profiles give 4 items, with position 3 as the show-all item; 0 profiles give 0 items,
     * not a lone show-all.
     */
    override fun getItemCount(): Int = if (profiles.isEmpty()) 0 else profiles.size + 1
    override fun getItemViewType(position: Int): Int =
        if (position == profiles.size) TYPE_SHOW_ALL else TYPE_PROFILE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_SHOW_ALL) {
            val binding: ViewDataBinding = inflateBinding(parent, R.layout.item_profile_show_all)
            ShowAllViewHolder(binding.root)
        } else {
            val binding: ViewDataBinding = inflateBinding(parent, R.layout.item_profile_content)
            PosterViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (itemSize > 0) {
            // Square items; card items become circles
            val itemView = holder.itemView
            val lp = itemView.layoutParams
            lp.height = itemSize
            lp.width = itemSize
            itemView.layoutParams = lp
            // A corner radius of half the side turns a square card into a circle; e.g. itemSize
            // 120 gives radius 60.
            if (itemView is CardView) itemView.radius = itemSize / 2f
        }

        if (getItemViewType(position) == TYPE_SHOW_ALL) {
            holder.itemView.setOnClickListener { onShowAll() }
        } else {
            val content = profiles[position]
            holder.itemView.setOnClickListener { onProfileClick(content) }
            val posterHolder = holder as PosterViewHolder
            posterHolder.bindImage(content, orientation, itemSize)
        }
    }
}
