/*
 * Binds each ComingSoonDTO in items to an inflated ComingSoonBinding row. Each row gets duration,
 * year, date labels, availability button and description, all taken from the DTO's content. Row
 * state is read back through the view holder's adapter reference: selected drives the loading flag
 * and selectedIds picks the remember icon. Each bind creates new ContentClickListener instances
 * for the remember and share buttons, and these update selectedIds and call into the listener.
 * Construction needs a non-null context, binding needs it to be an Activity, and
 * onDetachedFromRecyclerView cancels the IO scope.
 */
package app.comingsoon2

import kotlinx.coroutines.CoroutineScope
import uy.com.tordevel.cds.models.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import app.catalog.UiUtils
import app.catalog.DateUtil
import app.catalog.comingSoonLabel
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.reflect2.AppPreferences
import java.util.ArrayList
import java.util.LinkedHashSet
import app.action.FreeAvailability
import app.action.RentAvailability
import app.action.SubscriptionAvailability
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.veratv.repository.models.ComingSoonDTO
import app.prefs.ScheduledShowsStore
import app.databinding.ComingSoonBinding
import app.home2.ImageOrientation

class ComingSoonAdapter(val context: Context?, val listener: ComingSoonListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * Scheduled-shows store fetched in init from AppPreferences; ContentClickListener reads it to
     * decide whether a tap adds or removes a reminder.
     */
    val favorites: ScheduledShowsStore
    /**
     * Backing list for getItemCount and onBindViewHolder; positions index straight into it, so a
     * position at or past its size throws.
     */
    val items: ArrayList<ComingSoonDTO> = ArrayList()
    val scope: kotlinx.coroutines.CoroutineScope
    /**
     * Copied into each row's loading flag on bind, so a change reaches a row only when that row is
     * bound again.
     */
    var selected: Boolean = false
    /**
     * Public ids whose remember button shows the check icon; insertion-ordered and duplicate-free,
     * so adding the same id twice keeps one entry.
     */
    val selectedIds: LinkedHashSet<String> = LinkedHashSet()

    init {
        scope = CoroutineScope(Dispatchers.IO)
        // context!! throws here if the adapter is built with a null context.
        this.favorites = AppPreferences.getScheduledShowsStore(context!!)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only ComingSoonViewHolder.
        val viewHolder = holder as ComingSoonViewHolder
        val dto = items[position]
        val adapter = viewHolder.adapter
        val selectedState = adapter.selected
        val itemBinding = viewHolder.binding

        itemBinding.setLoading(selectedState)
        itemBinding.setItem(dto)
        itemBinding.setImageState(adapter.listener)

        val adapterContext = adapter.context
        // The cast throws ClassCastException unless the adapter was built with an Activity.
        val dimensionPixelSize: Int = (adapterContext as Activity).resources.getDimensionPixelSize(
            R.dimen.normal_spacing
        )
        // Width left after subtracting normal_spacing on both sides; it is the poster's target
        // width, with 0 passed as the height.
        val columnWidth: Int = UiUtils.getAvailableWidth(adapterContext, dimensionPixelSize * 2)

        val image: ImageView = itemBinding.posterView
        val path = dto.content.horizontalImage
        UiUtils.loadSizedImage(image, path, 0, columnWidth, ImageOrientation.HORIZONTAL)

        val context = viewHolder.itemView.context
        val publicationStartDate = dto.content.publicationStartDate
        // With a non-empty publication date, regular content shows duration, year and a
        // publication-date label, while events show their start date, falling back to the
        // publication date.
        if (publicationStartDate != null && publicationStartDate.length != 0) {
            if (dto.content !is CdsEvent) {
                val length = dto.content.length
                // length is in seconds: 5430 gives 1 hour and 30 minutes, shown as "1h 30m"; 1500
                // gives 0 hours, so only "25m" is shown.
                val hours = length / 3600
                val minutes = (length % 3600) / 60

                val durationText = if (hours > 0) "${hours}h ${minutes}m" else "${minutes}m"
                itemBinding.setTitleText(durationText)

                val year = dto.content.getYear()
                // The subtitle is set only when a year exists.
                if (year != null) { itemBinding.setSubtitle(year) }

                val publicationDate = DateUtil.parseDate(dto.content.publicationStartDate)
                val formattedDate = comingSoonLabel(publicationDate, context, false)
                itemBinding.setDateText(context.getString(R.string.coming_soon_publication_date_lbl, formattedDate))
            } else {
                val startDate = (dto.content as CdsEvent).startDate ?: dto.content.publicationStartDate
                val date = DateUtil.parseDate(startDate)
                itemBinding.setDateText(comingSoonLabel(date, context, true))
            }
        } else if (dto.content is CdsEvent) {
            val startDate = (dto.content as CdsEvent).startDate
            itemBinding.setDateText(
                if (startDate == null) "" else comingSoonLabel(DateUtil.parseDate(startDate), context, true)
            )
        }

        // Events show their tags joined by commas, and playState chooses the button: subscription
        // and rent set favorite, button text and background, while free only clears favorite.
        if(dto.content.isEvent) {
            val contentTags = dto.content.contentTagsValue
            itemBinding.setDescription(contentTags?.joinToString(","))
            itemBinding.setAvailable(dto.playState is FreeAvailability)

            when (dto.playState) {
                is SubscriptionAvailability -> {
                    itemBinding.setFavorite(true)
                    itemBinding.setButtonText(itemBinding.root.context.getString(R.string.subscribe))
                    itemBinding.cancelButton.setBackgroundResource(R.drawable.rounded_button_selector_subscription);
                }

                is RentAvailability -> {
                    itemBinding.setFavorite(true)
                    itemBinding.setButtonText(itemBinding.root.context.getString(R.string.rent))
                    itemBinding.cancelButton.setBackgroundResource(R.drawable.rounded_button_selector_v2);
                }

                is FreeAvailability -> {
                    itemBinding.setFavorite(false)
                }

                else -> {}
            }
        } else {
            // Non-event content never shows the availability button, and its poster overlay is
            // cleared when there is no trailer.
            itemBinding.setFavorite(false)
            itemBinding.setAvailable(false)

            if (!dto.content.hasTrailer())
                itemBinding.posterView.foreground = null

            itemBinding.setDescription(dto.content.description)
        }

        // The remember icon follows selectedIds rather than the favorites store, so it shows taps
        // made through this adapter.
        val isInFavorites = adapter.selectedIds.contains(dto.content.publicId)
        itemBinding.rememberButton.setCompoundDrawablesWithIntrinsicBounds(0,
            if (isInFavorites) R.drawable.ic_simple_check else R.drawable.ic_remember_me, 0, 0)

        // Mode 0 is the remember toggle and mode 1 the share action; new listeners on each bind
        // keep each button tied to the dto now shown.
        itemBinding.rememberButton.setOnClickListener(ContentClickListener(this, dto, 0))
        itemBinding.shareButton.setOnClickListener(ContentClickListener(this, dto, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflated: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context), R.layout.item_coming_soon_content,
            parent, false
        )

        // The latest inflated binding is also kept in the binding field, which every call
        // overwrites.
        this.binding = inflated as ComingSoonBinding
        return ComingSoonViewHolder(this, binding)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel(null) // Cancel all coroutines in this scope
    }

    /**
     * Holds the binding from the most recent onCreateViewHolder; reading it before the first call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ComingSoonBinding
}
