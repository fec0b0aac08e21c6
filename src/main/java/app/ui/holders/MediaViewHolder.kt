/*
 * Binds one of seven item layouts, numbered 0 to 6. Each uses CdsContent as its data except type
 * 4, which expects a ContentWrapper. The constructor casts the binding to the class for its type,
 * and bind dispatches to the matching private binder. Most binders size the card with
 * computeCardSize and then load the horizontal image at the card width less twice small_spacing.
 * bindImage and bindItem size their image through UiUtils.calculateItemSize instead.
 */
package app.ui.holders

import app.catalog.DateUtil
import uy.com.tordevel.cds.models.*
import app.catalog.UiUtils
import app.catalog.setSize
import app.databinding.CardImageBindingBase
import app.databinding.ItemUserListLayoutBinding
import app.databinding.ProgressItemBinding
import app.databinding.ItemWatchingContentBinding
import app.databinding.HolderCameraBinding
import app.databinding.TitleImageBinding
import app.databinding.TitleSubtitleIconBinding
import app.events.ContentWrapper
import app.home2.ImageOrientation
import app.layout.computeCardSize
import app.ui.holders2.OrientationViewHolder
import androidx.databinding.ViewDataBinding
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsContent

// region: basic media view holder
class MediaViewHolder : OrientationViewHolder {
    /**
     * Type 1 must come from the HolderCameraBinding constructor, because this one casts every unlisted
     * type to CardImageBindingBase.
     */
    val type: Int
    val binding: ViewDataBinding

    /**
     * Type 0, and any number not listed here, is cast to CardImageBindingBase.
     */
    constructor(binding: ViewDataBinding, type: Int) : super(binding) {
        this.type = type
        this.binding = when (type) {
            2 -> binding as TitleImageBinding
            3 -> binding as TitleSubtitleIconBinding
            4 -> binding as ProgressItemBinding
            5 -> binding as ItemUserListLayoutBinding
            6 -> binding as ItemWatchingContentBinding
            else -> binding as CardImageBindingBase
        }
    }

    /**
     * Each branch casts data without a check, so data of the wrong class for the type fails at the
     * cast.
     */
    override fun bind(data: Any?, orientation: ImageOrientation) {
        when (type) {
            0 -> bindImage(binding as CardImageBindingBase, data as CdsContent, orientation)
            1 -> bindRadio(binding as HolderCameraBinding, data as CdsContent, orientation)
            2 -> bindMedia(binding as TitleImageBinding, data as CdsContent, orientation)
            3 -> bindItem(binding as TitleSubtitleIconBinding, data as CdsContent, orientation)
            4 -> bindLarge(binding as ProgressItemBinding, data as ContentWrapper, orientation)
            5 -> bindUserListItem(binding as ItemUserListLayoutBinding, data as CdsContent, orientation)
            else -> bindWatchingContent(binding as ItemWatchingContentBinding, data as CdsContent, orientation)
        }
    }


    private fun bindImage(
        binding: CardImageBindingBase,
        content: CdsContent,
        orientation: ImageOrientation
    ) {
        val context = binding.root.context
        // Horizontal cards use the holder's aspectRatio, while any other orientation uses a fixed
        // 4.0.
        val ar =
            if (orientation == ImageOrientation.HORIZONTAL) aspectRatio else 4.0f
        val size = UiUtils.calculateItemSize(
            context, ar,
            context.resources.getDimensionPixelSize(R.dimen.normal_spacing),
            orientation
        )
        binding.cardImage.setSize(size.first, size.second)

        // The image URL follows the same orientation as the size, so the loaded picture matches
        // the box it fills.
        val imageUrl =
            if (orientation == ImageOrientation.HORIZONTAL) content.horizontalImage else content.verticalImage

        UiUtils.loadSizedImage(binding.cardImage,
            imageUrl,
            width = size.first,
            aspectRatio = orientation
        )
    }

    /**
     * The size returned by computeCardSize is not used in this binder.
     */
    private fun bindLarge(
        binding: ProgressItemBinding,
        wrapper: ContentWrapper,
        orientation: ImageOrientation
    ) {
        // initialize dimension
        binding.root.computeCardSize(1.12f, "330:112")

        //update
        val event = wrapper.event
        binding.setStatusText(event.eventName())
        // The percentage elapsed between the event's start and end goes straight to the progress
        // bar.
        val completed = DateUtil.elapsedPercent(event.beginsAt(), event.endsAt());
        binding.progressBar.setProgress(completed)
        binding.setImageUrl(wrapper.imageUrl)
        // A null start time shows as an empty string.
        binding.setStartTime(
            event.beginsAt()?.let { DateUtil.formatTime(it) }
                ?: ""
        )
    }

    private fun bindMedia(
        binding: TitleImageBinding,
        content: CdsContent,
        orientation: ImageOrientation
    ) {
        // initialize dimension
        val size = binding.root.computeCardSize(1.88f, "194:143")

        //update
        binding.setTitle(content.fantasyName)
        // length is treated as seconds. For example, 3725 gives h=1, m=2 and s=5, and each part
        // goes through DateUtil.twoDigits before being joined with colons. A length of 0 or less
        // never calls setSubtitle, so the layout keeps its previous subtitle.
        if (content.length > 0) {
            val length = content.length
            val h = length / 3600
            val m = (length % 3600) / 60
            val s = length % 60
            binding.setSubtitle(DateUtil.twoDigits(h).plus(":").plus(
                DateUtil.twoDigits(m)).plus(":").plus(
                DateUtil.twoDigits(s)))
        }
        val padding =
            binding.root.context.resources.getDimensionPixelSize(R.dimen.small_spacing) * 2
        val width = size.first.minus(padding)
        // A corner radius of 0 is passed here, unlike the other binders that pass
        // default_corner_radius.
        UiUtils.loadSizedImage(binding.image,
            content.horizontalImage,
            0,
            width,
            orientation
        )
    }

    private fun bindItem(
        binding: TitleSubtitleIconBinding,
        content: CdsContent,
        orientation: ImageOrientation
    ) = binding.run {
        val context = root.context
        setDetail(content.fantasyName)
        // The season and episode subtitle is set only when both indexes are non-null; otherwise
        // setSubtitle is not called.
        if (content.contentSeasonIndex != null && content.contentEpisodeIndex != null) {
            val subtitle = context.getString(
                R.string.metadata_season_video_txt,
                content.contentSeasonIndex.toString(),
                content.contentEpisodeIndex.toString()
            )
            setSubtitle(
                subtitle
            )
        }
        setTitle(content.description)
        aspectRatio = 1.3f
        // The literal 1.3 is passed again here rather than read back from aspectRatio.
        val size = UiUtils.calculateItemSize(
            context, 1.3f,
            context.resources.getDimensionPixelSize(R.dimen.normal_spacing),
            orientation
        )
        // The icon view is sized first, then the image is loaded at that same width.
        binding.iconView.setSize(size.first, size.second)
        UiUtils.loadSizedImage(binding.iconView,
            content.horizontalImage,
            0,
            size.first,
            orientation
        )
    }

    private fun bindWatchingContent(
        binding: ItemWatchingContentBinding,
        content: CdsContent,
        orientation: ImageOrientation
    ) {
        // initialize dimension
        val size = binding.root.computeCardSize(1.88f, "194:153")

        //update
        binding.setSubtitle(content.fantasyName)
        var title = ""
        // The title stays empty unless the content is a series.
        if (content.isSerie) {
            title = binding.root.context.getString(
                R.string.metadata_season_video_txt,
                content.contentSeasonIndex.toString(),
                content.contentEpisodeIndex.toString()
            )
        }
        binding.setTitle(title)
        val lastPositionPlayback = content.lastPositionPlayback
        // The progress percentage is the playback position, truncated to Int, divided by length
        // and multiplied by 100. For example, 1800 of 3600 gives 50. A null position gives 0.
        val progress =
            if (lastPositionPlayback != null)
                (lastPositionPlayback.toInt().toDouble() / content.length * 100).toInt()
            else 0
        binding.setProgress(progress)
        val padding =
            binding.root.context.resources.getDimensionPixelSize(R.dimen.small_spacing) * 2
        val width = size.first.minus(padding)
        // This binder always loads the horizontal image, whatever orientation is passed in.
        UiUtils.loadSizedImage(binding.image,
            content.horizontalImage,
            width = width,
            aspectRatio = ImageOrientation.HORIZONTAL
        )
    }

    private fun bindUserListItem(
        binding: ItemUserListLayoutBinding,
        content: CdsContent,
        orientation: ImageOrientation
    ) {
        // initialize dimension
        val size = binding.root.computeCardSize(1.88f, "194:143")

        //update
        binding.setSubtitle(content.fantasyName)
        // The title joins year and rating with " | " and drops null or empty parts. For example,
        // "2019" and "PG" give "2019 | PG", one part gives just that part, and none gives "".
        binding.setTitle(listOf(
            content.getYear(),
            content.rated
        ).filter {
            !it.isNullOrEmpty()
        }.joinToString(" | "))
        binding.setContent(content)
        titleView = binding.thumbView
        val res = binding.root.context.resources
        val padding = res.getDimensionPixelSize(R.dimen.small_spacing) * 2
        val width = size.first.minus(padding)
        UiUtils.loadSizedImage(binding.imageView,
            content.horizontalImage,
            res.getDimensionPixelSize(R.dimen.default_corner_radius),
            width,
            ImageOrientation.HORIZONTAL
        )
    }

    private fun bindRadio(
        binding: HolderCameraBinding,
        content: CdsContent,
        orientation: ImageOrientation
    ) {
        // initialize dimension
        val res = binding.root.context.resources
        val size = binding.root.computeCardSize(1.88f, "194:143")

        //update
        binding.setTitle(content.fantasyName)
        val padding = res.getDimensionPixelSize(R.dimen.small_spacing) * 2
        val width = size.first.minus(padding)
        UiUtils.loadSizedImage(binding.iconView,
            content.horizontalImage,
            res.getDimensionPixelSize(R.dimen.default_corner_radius),
            width,
            orientation
        )
    }

    /**
     * Both directions forward unchanged to the superclass, so no type overrides the ratio here,
     * unlike type 0 in CardViewHolder.
     */
    override var aspectRatio: Float
        get() = super.aspectRatio
        set(value) {
            super.aspectRatio = value
        }

    /**
     * This is the only way to get type 1, paired with a HolderCameraBinding binding.
     */
    constructor(binding: HolderCameraBinding) : super(binding) {
        type = 1
        this.binding = binding
    }
}
