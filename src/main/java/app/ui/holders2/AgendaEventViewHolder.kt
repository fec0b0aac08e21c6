/*
 * Binds a featured agenda card: the card size, the event name, a formatted start time, the title,
 * and a bell that shows whether the event is among the user's scheduled shows. Each holder adds
 * itself to the adapter's holders list when it is created. updateBell reads the lateinit eventId,
 * so bind must run first.
 */
package app.ui.holders2

import androidx.databinding.ViewDataBinding
import app.databinding.TextTripleBinding
import app.layout.computeCardSize
import app.home2.ImageOrientation
import app.prefs.ScheduledShowsStore
import app.reflect2.AppPreferences
import app.rows.ReminderListener
import app.home.rows.ReminderHost
import app.home.rows.TodayFeaturedAdapter
import app.catalog.DateUtil
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.AgendaEvent
import app.events.ContentWrapper

class AgendaEventViewHolder(
    binding: ViewDataBinding,
    handler: ReminderHost,
) : OrientationViewHolder(binding), ReminderListener {

    @JvmField
    val preferences: ScheduledShowsStore = AppPreferences.scheduledShowsStore(binding.root.context)

    @JvmField
    val binding = binding as TextTripleBinding

    /**
     * ID or public ID of the event, matched against the set of programs
     * the user has scheduled.
     */
    lateinit var eventId: String

    /**
     * handler must be a TodayFeaturedAdapter, or the cast throws ClassCastException.
     */
    init {
        (handler as TodayFeaturedAdapter).holders.add(this)
    }

    override fun bind(data: Any?, orientation: ImageOrientation) {
        val binding = this.binding
        (data as ContentWrapper).run {
            binding.root.computeCardSize(1.12f, "330:112")
            val content = content
            // AgendaEvent items use their numeric eventId as a string; all other content uses
            // eventPublicId.
            eventId = if (content is AgendaEvent) {
                content.eventId().toString()
            } else {
                content.eventPublicId()
            }
            binding.setTertiaryText(content.eventName())
            val beginsAt = content.beginsAt()
            // Without a start time, the secondary text is set to an empty string rather than null.
            val startText = if (beginsAt != null) {
                binding.root.context.getString(
                    R.string.today_featured_start_program,
                    DateUtil.formatTime(beginsAt)
                )
            } else {
                null
            }
            binding.setSecondaryText(startText ?: "")
            binding.setPrimaryText(title)
            // A missing scheduled set counts as empty, so the bell shows as inactive.
            updateBell(preferences.getScheduledShows() ?: emptySet())
        }
    }

    /**
     * Shows the active bell when this event is in the given set of scheduled IDs.
     */
    fun updateBell(set: Set<String>) {
        set.contains(eventId).run {
            binding.leftIcon.setImageResource(
                when {
                    this -> R.drawable.ic_schedule_bell_active
                    else -> R.drawable.ic_schedule_bell
                }
            )
        }
    }

}
