/*
 * Shows a purchased-subscription row: a horizontal list of contents, a button and an optional
 * image. The constructor casts the binding, attaches a ContentAdapter to its horizontal recycler
 * and sends button clicks through ActionTask. bind then fills the adapter, link and visibility
 * flags from a PurchasedSubscriptionRow and ignores any other Section.
 */
package app.ui

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.DebouncedClickListener
import app.databinding.ButtonRecyclerBinding
import app.home.rows.ContentAdapter
import app.home.rows2.PurchasedSubscriptionRow
import app.home.rows2.Section
import app.rows.RowsListener
import app.rows.ViewHolderBase
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsList

class CdsViewHolder(item: ViewDataBinding, val clickListener: RowsListener) : ViewHolderBase(item.getRoot()) {
    val adapter: ContentAdapter
    val buttonRecyclerBinding: ButtonRecyclerBinding
    /**
     * Assigned only in bind, so reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var link: String

    init {
        // DispatchingFunction kind 0 turns each item binding into a MediaViewHolder.
        val contentAdapter = ContentAdapter(R.layout.item_purchased_suscription_recycler, app.ui.StateDispatcher(this, 1), DispatchingFunction(0))
        this.adapter = contentAdapter
        val buttonRecyclerBinding = item as ButtonRecyclerBinding
        val recycler = buttonRecyclerBinding.recycler
        recycler.layoutManager = LinearLayoutManager(recycler.getContext(), LinearLayoutManager.HORIZONTAL, false)
        recycler.adapter = contentAdapter
        recycler.setHasFixedSize(true)
        buttonRecyclerBinding.button.setOnClickListener(DebouncedClickListener(app.ui.ActionTask(this, 2)))
        this.buttonRecyclerBinding = buttonRecyclerBinding
    }

    override fun bind(row: Section) {
        if (row is PurchasedSubscriptionRow) {
            val cdsList = row.list as CdsList
            link = row.link
            // A null action keeps the adapter's current orientation.
            adapter.orientation = row.action ?: adapter.orientation
            val items = cdsList.contents
            // Null contents become an empty list.
            adapter.setContents(if (items != null) items.toList() else emptyList())
            buttonRecyclerBinding.setShowFirst(cdsList.hasContents())
            buttonRecyclerBinding.setShowSecond(link.length > 0)
            val title = row.image
            // With an empty image URL, Glide is skipped and the third flag hides the image view.
            if (title.length > 0) {
                val request = com.bumptech.glide.Glide.with(buttonRecyclerBinding.getRoot().getContext()).load(title)
                request.centerCrop().into(buttonRecyclerBinding.image)
            }
            buttonRecyclerBinding.setShowThird(title.length > 0)
        }
    }
}
