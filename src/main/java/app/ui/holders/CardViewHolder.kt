/*
 * Binds CdsContent into one of three card layouts, picked by a type number fixed at construction.
 * bind dispatches on that type to a private binder, which casts the stored binding and the data to
 * the classes that type expects. Type 0 sizes its image from aspectRatio and posts a CallbackTask
 * onto the container. Types 1 and 2 size the card with computeCardSize and fill it only when the
 * content is a CdsChannel or a CdsRadio; any other content leaves the views as they were.
 */
package app.ui.holders

import app.catalog.ContentViewUtils
import uy.com.tordevel.cds.models.*
import app.catalog.DateUtil
import app.catalog.UiUtils
import app.catalog.setSize
import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import app.databinding.CdsItemBinding
import app.databinding.ChannelSectionItemBinding
import app.databinding.ProgressBannerBinding
import app.home2.ImageOrientation
import app.layout.computeCardSize
import app.player2.CallbackTask
import app.ui.holders2.OrientationViewHolder
import androidx.databinding.ViewDataBinding
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.models.CdsChannel
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsRadio
import uy.com.tordevel.veratv.repository.models.RadioItemVO

// region: basic card view holder
class CardViewHolder : OrientationViewHolder {
    /**
     * 0 binds CdsItemBinding, 1 ChannelSectionItemBinding and 2 ProgressBannerBinding. Type 2 must come from
     * the ProgressBannerBinding constructor, because this one casts every type but 1 to
     * CdsItemBinding.
     */
    val type: Int
    /**
     * For type 0 this picks the aspect ratio and drops the side spacing. Types 1 and 2 receive it
     * as isCarousel, where it gates the featured and loading flags.
     */
    val compUI: Boolean
    val binding: ViewDataBinding

    constructor(binding: ViewDataBinding, compUI: Boolean, type: Int) : super(binding) {
        this.type = type
        this.compUI = compUI
        this.binding = when (type) {
            1 -> binding as ChannelSectionItemBinding
            else -> binding as CdsItemBinding
        }
    }

    override fun bind(data: Any?, orientation: ImageOrientation) {
        when (type) {
            // data must be a CdsContent for every type; anything else fails the cast.
            0 -> bindItem(binding as CdsItemBinding, data as CdsContent, orientation, compUI)
            1 -> bindChannelSectionItem(binding as ChannelSectionItemBinding, data as CdsContent, orientation, compUI)
            else -> bindDetailItem(binding as ProgressBannerBinding, data as CdsContent, orientation, compUI)
        }
    }

    private fun bindItem(
        binding: CdsItemBinding,
        content: CdsContent,
        orientation: ImageOrientation,
        compUI: Boolean
    ) {
        val context = binding.root.context
        // aspectRatio comes from the getter below, so it is 1.4 when compUI is set and 1
        // otherwise. The spacing is normal_spacing, or 0 when compUI is set.
        val size = UiUtils.calculateImageSize(
            context,
            aspectRatio,
            "16:9",
            if (!compUI) context.resources.getDimensionPixelSize(R.dimen.normal_spacing) else 0
        )

        binding.content = content

        // The image and the blur view get the same size, so the blur covers the image exactly.
        binding.imageView.setSize(size.first, size.second)

        binding.blurView.setSize(size.first, size.second)

        // post queues the task on the container's message queue, so it runs after this bind
        // returns rather than inside it.
        binding.container.post(
            CallbackTask(
                context,
                3,
                binding,
                content
            )
        )
    }

    private fun bindChannelSectionItem(
        binding: ChannelSectionItemBinding,
        episode: CdsContent,
        orientation: ImageOrientation,
        isCarousel: Boolean
    ) {
        val size = binding.root.computeCardSize(1.88f, "194:177")

        // Content that is not a CdsChannel skips every assignment below, so the views keep
        // whatever they held before.
        if (episode is CdsChannel) {
            val context = binding.root.context
            val res = context.resources
            titleView = binding.durationView
            binding.content = episode
            // The channel is marked featured only in carousel mode, and only when
            // RadioContentCache holds it in the CHANNELS list.
            binding.featured = isCarousel && RadioContentCache.containsContent(
                content = episode,
                type = FavoriteListType.CHANNELS
            )
            // small_spacing is doubled to cover both sides. For example, a 300 px card with 8 px
            // spacing loads a 284 px wide image.
            val padding = res.getDimensionPixelSize(R.dimen.small_spacing) * 2
            val content = size.first.minus(padding)
            UiUtils.loadSizedImage(binding.thumbnail,
                episode.horizontalImage,
                res.getDimensionPixelSize(R.dimen.default_corner_radius),
                content,
                orientation
            )
            val progress = DateUtil.computeProgress(
                episode.startDate?.toDate(),
                episode.endDate?.toDate()
            )
            binding.progress = progress
            // The caption is an empty string when programName is null or empty.
            binding.caption = episode.programName?.takeIf { it.isNotEmpty() }?.let {
                ContentViewUtils.buildLiveProgramDescription(
                    context,
                    it
                )
            } ?: ""
        }
    }

    private fun bindDetailItem(
        binding: ProgressBannerBinding,
        radio: CdsContent,
        orientation: ImageOrientation,
        isCarousel: Boolean
    ) {
        val size = binding.root.computeCardSize(1.88f, "194:177")

        if (radio is CdsRadio) {
            val context = binding.root.context
            val res = context.resources
            binding.setTitleText(radio.fantasyName)
            val padding = res.getDimensionPixelSize(R.dimen.small_spacing) * 2
            val content = size.first.minus(padding)
            UiUtils.loadSizedImage(binding.image,
                radio.horizontalImage,
                res.getDimensionPixelSize(R.dimen.default_corner_radius),
                content,
                orientation
            )
            val progress = DateUtil.computeProgress(
                radio.startDate?.toDate(),
                radio.endDate?.toDate()
            )
            // The loading flag is true only when isCarousel is set and RadioContentCache reports
            // this radio as a favourite.
            binding.setLoading(isCarousel && RadioContentCache.isFavourite(RadioItemVO(radio)))
            binding.setProgress(progress)
            binding.setContentText(
                radio.programName?.takeIf { it.isNotEmpty() }?.let {
                    ContentViewUtils.buildLiveProgramDescription(
                        context,
                        it
                    )
                } ?: ""
            )
        }
    }

    /**
     * Only type 0 ignores the stored value and returns a fixed ratio. The setter still stores the
     * value, so types 1 and 2 read back whatever was set.
     */
    override var aspectRatio: Float
        get() = if (type == 0) {
            if (compUI) 1.4f else 1f
        } else
            super.aspectRatio
        set(value) {
            super.aspectRatio = value
        }

    constructor(binding: ProgressBannerBinding, compUI: Boolean) : super(binding) {
        type = 2
        this.binding = binding
        this.compUI = compUI
    }
}
