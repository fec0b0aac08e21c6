/*
 * Shows a ranked row of CdsContent in a single card layout whose parts are sized in code on every
 * bind. Each bind takes the item width from UiUtils.calculateItemSize and sizes the card, the left
 * image and the right rank icon from it. The rank drawable is chosen from the item's position.
 */
package app.home.rows

import android.view.ViewGroup
import uy.com.tordevel.cds.models.*
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.catalog.UiUtils
import app.catalog.parseAspectRatio
import app.catalog.setSize
import app.home2.ImageOrientation
import app.ui.holders2.BaseRecyclerHolder
import app.ui.holders2.BindingViewHolder
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

/**
 * Adapter for the Top 10 content row.
 * 
 * Ranking images (1-10) are picked from the item position and shown on each card.
 * Uses a single layout (item_topten_content) for all cards.
 */
class TopTenAdapter(
    private val holderFactory: (ViewDataBinding) -> BaseRecyclerHolder,
    private val onItemClick: (CdsContent) -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    /**
     * List order is the ranking: index 0 is rank 1.
     */
    val contents = mutableListOf<CdsContent>()
    private val itemLayoutId: Int = R.layout.item_topten_content
    private val orientation = ImageOrientation.VERTICAL
    
    override fun getItemCount() = contents.size
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding = inflateBinding(parent, itemLayoutId)
        // The factory's holder must be a BaseRecyclerHolder that is also a BindingViewHolder,
        // because onBindViewHolder casts to both.
        return holderFactory(binding)
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = holder as BaseRecyclerHolder
        val content = contents[position]
        val rankNumber = position + 1
        UiUtils.setOnClickAction(baseHolder.itemView) { onItemClick(content) }

        val bindingHolder = baseHolder as BindingViewHolder
        val castBinding = bindingHolder.binding
        val context = castBinding.root.context
        val spacing = context.resources.getDimensionPixelSize(R.dimen.medium_spacing)

        val itemWidth = UiUtils.calculateItemSize(
                context,
                2f,
                spacing,
                orientation).first.toInt()

        // The image takes 3/4 of the item width; the card height is that width at a 5:7 ratio
        val imageWidth = itemWidth * 0.75f
        val cardHeight = "5:7".parseAspectRatio() * imageWidth
        // Rank icon height is 0.547 of the card height, truncated to whole pixels; e.g. a
        // cardHeight of 420 gives 229.
        val fillerHeight = (0.547f * cardHeight).toInt()
        castBinding.setLabel(content.verticalImage ?: "")

        val cardHeightPx = cardHeight.toInt()
        castBinding.card.setSize(itemWidth, cardHeightPx)
        // The rank icon keeps its current layout width; only its height changes.
        castBinding.rightIcon.setSize(castBinding.rightIcon.layoutParams.width, fillerHeight)

        // Ranks 1 to 9 each have their own drawable; rank 10 and any later position fall to
        // img_top_10, so items past the tenth repeat that image.
        val resId = when (rankNumber) {
            1 -> R.drawable.img_top_1
            2 -> R.drawable.img_top_2
            3 -> R.drawable.img_top_3
            4 -> R.drawable.img_top_4
            5 -> R.drawable.img_top_5
            6 -> R.drawable.img_top_6
            7 -> R.drawable.img_top_7
            8 -> R.drawable.img_top_8
            9 -> R.drawable.img_top_9
            else -> R.drawable.img_top_10
        }

        castBinding.rightIcon.setImageResource(resId)
        
        // The left image is 3/4 of the card width and as tall as the card; e.g. itemWidth 400
        // gives a 300 px wide image.
        castBinding.leftIcon.setSize(
                imageWidth.toInt(),
                cardHeightPx
        )
    }
}
