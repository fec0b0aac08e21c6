/*
 * Draws one agenda event card: name, place, a start–end time range, a "now" loading state, a
 * progress value and a reminder bell. On creation the holder adds itself to the AgendaTabsHolder
 * passed as updater, which keeps the list of live event holders. Tapping the bell toggles the
 * event id in the stored scheduled shows. The bell image is redrawn from that stored set when the
 * holder binds, and updateReminderIcon can also redraw it with a set the caller supplies.
 */
package app.rows

import app.catalog.DebouncedClickListener
import app.catalog.UiUtils
import app.catalog.setSize
import app.databinding.CardItemBinding
import app.holders.BindingHolder
import app.home2.ImageOrientation
import app.reflect2.AppPreferences
import uy.com.tordevel.cds.extensions.getDateDiff
import app.epg3.DateFormats
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.models.AgendaEvent
import java.util.Calendar
import java.util.concurrent.TimeUnit

class AgendaEventHolder(
    val binding: CardItemBinding,
    val updater: ReminderUpdater
): BindingHolder<AgendaEvent>(binding), ReminderListener {

    /**
     * Replaced on every bind; updateReminderIcon reads it, so it must not be called before the
     * first bind.
     */
    lateinit var agendaEvent: AgendaEvent

    /** The event bound last, or null before the first bind. */
    val event: AgendaEvent? get() = if (::agendaEvent.isInitialized) agendaEvent else null

    /**
     * The updater must be an AgendaTabsHolder; any other ReminderUpdater makes this cast throw.
     */
    init {
        (updater as AgendaTabsHolder).holders.add(this)
    }

    override fun bind(data: AgendaEvent, orientation: ImageOrientation) {
        agendaEvent = data
        with (binding) {
            val context = root.context
            // Card width is the first value of the computed item size for 1.5 items with normal
            // spacing. The card's current height is kept.
            val itemSize = UiUtils.calculateItemSize(context,
                1.5f,
                context.resources.getDimensionPixelSize(R.dimen.normal_spacing), ImageOrientation.HORIZONTAL).first.toInt()
            val start = data.startDate?.toDate()
            val end = data.endDate?.toDate()
            card.setSize(itemSize, card.layoutParams.height)
            setLoading(data.isNow())
            setTitle(data.name)
            // Both ends use the same dateFormat, giving "start - end".
            setSubtitle("${start?.let { DateFormats.dateFormat.format(it) }} - ${end?.let { DateFormats.dateFormat.format(it) }}")
            val startDate = data.startDate?.toDate()
            val endDate = data.endDate?.toDate()
            // Elapsed share of the event's duration, in percent
            val schedulePercent = if(startDate != null && endDate != null) {
                val duration = endDate.getDateDiff(startDate, TimeUnit.SECONDS)
                if(duration > 0) {
                    val durationUntilNow = Calendar.getInstance().time.getDateDiff(startDate, TimeUnit.SECONDS)
                    if(durationUntilNow > 0)
                        (durationUntilNow * 100 / duration).toInt()
                    else
                        0
                } else
                    0
            } else
                0
            setProgress(schedulePercent)
            setStatus(data.place)
            // Only toggles the stored preference; the bell image changes when updateReminderIcon
            // runs again.
            icon.setOnClickListener(DebouncedClickListener {
                AppPreferences.getInstance(context).toggleScheduledShow(data.id.toString())
            })
            // A null stored set counts as empty, so the bell shows as inactive.
            updateReminderIcon(AppPreferences.getInstance(context).getScheduledShows() ?: emptySet())
        }
    }

    fun updateReminderIcon(schedule: Set<String>) {
        // The match is on the event id as a string, which is the same key the bell toggle stores.
        binding.icon.setImageResource(if(schedule.contains(agendaEvent.id.toString())) R.drawable.ic_schedule_bell_active else R.drawable.ic_schedule_bell)
    }
}
