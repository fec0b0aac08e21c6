/*
 * Backs the home screen list: each Section in rows is one item, and its view type is its
 * HomeSection ordinal. onCreateViewHolder maps that ordinal to a holder class, a layout, and
 * sometimes a flag. Binding just hands the section to the holder's bind. Rows arrive incrementally
 * through addRow and updateRow, which replace or append sections and send the matching change
 * notification. Ordinals without a case fall back to a link list holder whose inner list shares
 * one recycled view pool.
 */
package app.home.rows

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home.rows2.HomeSection
import app.home.rows2.ListRow
import app.home.rows2.Section
import app.rows.AgendaTabsHolder
import app.rows.BannerHolder
import app.rows.CameraRowHolder
import app.rows.CategoryHolder
import app.rows.ChannelSectionHolder
import app.rows.FeaturedHolder
import app.rows.GridRowHolder
import app.rows.HeaderSectionHolder
import app.rows.LinkListHolder
import app.rows.NamedListHolder
import app.rows.ProfileRowHolder
import app.rows.PromoHolder
import app.rows.RadioListHolder
import app.rows.ViewHolderBase
import app.rows.WatchingContentHolder
import app.ui.CdsViewHolder
import app.ui.CollectionViewHolder
import app.ui.ContentsByTagViewHolder
import app.ui.ContentsViewHolder
import app.ui.SubscriptionsViewHolder
import app.rows.RowsListener
import uy.com.adinet.adinettv.R

/**
 * The listener is handed to every holder created here.
 */
class RowsAdapter(private val clickListener: RowsListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * List order is display order; each index is the adapter position.
     */
    val rows = mutableListOf<Section>()
    /**
     * Shared by the inner lists of all fallback link-list rows, so child views can be reused
     * across those rows.
     */
    val recycledPool = RecyclerView.RecycledViewPool()

    fun addRow(row: Section) {
        rows.add(row)
        notifyItemInserted(rows.size - 1)
    }

    /**
     * Returns the first row of that type, or -1 when none exists.
     */
    fun positionOf(type: HomeSection): Int {
        return rows.indexOfFirst { (it.type == type) }
    }

    fun indexOfRow(row: Section): Int {
        return rows.indexOfFirst {
            // ListRows with the same type are told apart by list id; other sections match on type
            // alone. Example: ListRows with ids 3 and 7 of one type, updating id 7 hits the
            // second.
            it.type == row.type && (row !is ListRow || it !is ListRow || row.list.id == it.list.id)
        }
    }

    /**
     * Merges new data into the stored row object rather than replacing it.
     */
    fun updateRow(row: Section) {
        val pos = indexOfRow(row)
        if (pos >= 0) {
            // A null data still triggers notifyItemChanged, re-binding the existing data.
            row.data?.let { rows[pos].setData(it) }
            notifyItemChanged(pos)
        } else if (!row.isEmpty()!!) {
            addRow(row)
        }
    }

    override fun getItemCount() = rows.size

    /**
     * View types depend on enum order, so reordering HomeSection changes which holder each row
     * gets.
     */
    override fun getItemViewType(position: Int) = rows[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder created below must extend ViewHolderBase for this cast to hold.
        val homeSection = rows[position]
        (holder as ViewHolderBase).bind(homeSection)
    }

    // viewType is the HomeSection ordinal of the row
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each ordinal picks a holder and layout. Some holder classes serve two ordinals, told
        // apart by a flag or mode argument.
        return when (viewType) {
            5 -> ContentsViewHolder(
                inflateBinding(
                    parent,
                    R.layout.category_reycler
                ), clickListener
            )
            16 -> ChannelSectionHolder(
                inflateBinding(
                    parent,
                    R.layout.header_section_content_recycler
                ), false, clickListener
            )
            18 -> CameraRowHolder(
                inflateBinding(
                    parent,
                    R.layout.header_section_content_recycler
                ), clickListener
            )
            12 -> GridRowHolder(
                inflateBinding(
                    parent,
                    R.layout.advertising_collection_recycler
                ), clickListener
            )
            // BannerHolder is used for ordinals 11 (mode 0) and 8 (mode 1), each with its own
            // layout.
            11 -> BannerHolder(
                inflateBinding(
                    parent,
                    R.layout.item_advertising
                ), clickListener, 0
            )
            // PromoHolder is used for ordinals 9 (mode 0) and 22 (mode 1), each with its own
            // layout.
            9 -> PromoHolder(
                inflateBinding(
                    parent,
                    R.layout.simple_banner
                ), clickListener, 0
            )
            22 -> PromoHolder(
                inflateBinding(
                    parent,
                    R.layout.banner_carousel
                ), clickListener, 1
            )
            14 -> CdsViewHolder(
                inflateBinding(
                    parent,
                    R.layout.purchased_suscription_content_recycler
                ), clickListener
            )
            10 -> SubscriptionsViewHolder(
                inflateBinding(
                    parent,
                    R.layout.subscriptions_content_recycler
                ), clickListener
            )
            8 ->
                BannerHolder(
                    inflateBinding(
                        parent,
                        R.layout.starred_content_layout
                    ), clickListener, 1
                )
            19 ->
                AgendaTabsHolder(
                    inflateBinding(
                        parent,
                        R.layout.agenda_row
                    ), clickListener
                )
            // Types 1, 2, 0, 4 and 13 inflate a plain view; all others a data binding.
            1 ->
                FeaturedHolder(
                    inflateView(
                        parent,
                        R.layout.header_section_content_recycler
                    ), clickListener
                )
            2 ->
                WatchingContentHolder(
                    inflateView(
                        parent,
                        R.layout.header_section_content_recycler
                    ), clickListener
                )
            0 ->
                HeaderSectionHolder(
                    inflateView(
                        parent,
                        R.layout.header_section_content_recycler
                    ), clickListener
                )
            4 ->
                ProfileRowHolder(
                    inflateView(
                        parent,
                        R.layout.category_reycler
                    ), clickListener
                )
            // Ordinals 6 and 7 share the same holder and layout.
            6,
            7 ->
                CategoryHolder(
                    inflateBinding(
                        parent,
                        R.layout.category_reycler
                    ), clickListener
                )
            // Ordinals 20 and 21 differ only by the boolean passed to RadioListHolder.
            20 ->
                RadioListHolder(
                    inflateBinding(
                        parent,
                        R.layout.header_section_content_recycler
                    ), false, clickListener
                )
            21 ->
                RadioListHolder(
                    inflateBinding(
                        parent,
                        R.layout.header_section_content_recycler
                    ), true, clickListener
                )
            13 ->
                CollectionViewHolder(
                    inflateView(
                        parent,
                        R.layout.header_section_content_recycler
                    ), clickListener
                )
            15 ->
                ContentsByTagViewHolder(
                    inflateBinding(
                        parent,
                        R.layout.category_reycler
                    ), clickListener
                )
            // Same holder as ordinal 16, but with the flag set to true.
            17 -> ChannelSectionHolder(
                inflateBinding(
                    parent,
                    R.layout.header_section_content_recycler
                ), true, clickListener
            )
            23 -> NamedListHolder(
                inflateBinding(
                    parent,
                    R.layout.header_section_content_recycler
                ), clickListener
            )
            else -> {
                val holder = LinkListHolder(
                    inflateBinding(
                        parent,
                        R.layout.header_section_content_recycler
                    ), clickListener
                )
                // Caps the shared pool at 20 cached views for this viewType, then attaches it to
                // the row's inner list. This runs on each fallback holder creation.
                recycledPool.setMaxRecycledViews(viewType, 20)
                holder.binding.itemList.setRecycledViewPool(recycledPool)
                holder
            }
        }
    }

}
