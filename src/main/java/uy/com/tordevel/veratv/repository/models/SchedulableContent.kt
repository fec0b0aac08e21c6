/*
 * Wraps a catalogue content as schedulable content: event contents are EVENT type with a reminder
 * derived from their start, while others are COMING_SOON with the reminder at the start itself.
 * createIntentForNotification packs the NotificationReceiver intent, and moves the reminders of
 * series and searchable movies into a configured daily hour window.
 */
package uy.com.tordevel.veratv.repository.models

import android.content.Context
import android.content.Intent
import app.catalog.DateUtil
import app.catalog.addDays
import app.catalog.reminderTimeMillis
import app.cds.AppConfigRepository
import app.epg3.DateFormats
import java.util.Date
import uy.com.tordevel.cds.interfaces.IEventContent
import uy.com.tordevel.cds.models.*
import uy.com.tordevel.veratv.receivers.NotificationReceiver

class SchedulableContent(
    val content: CdsContent
) : ISchedulableContent {

    override fun showStart(): Date {
        // Event contents use their begin date and other contents use the parsed
        // publicationStartDate; a null result falls back to the current time.
        return when (content) {
            is IEventContent -> content.beginsAt() ?: Date()
            else -> DateFormats.parseDateOrNull(content.publicationStartDate) ?: Date()
        }
    }

    override fun reminderAt(): Long =
        if (content is IEventContent) {
            showStart().reminderTimeMillis()
        } else {
            showStart().time
        }


    override fun scheduledType(): Int {
        return if (content is IEventContent) {
            ISchedulableContent.ScheduledType.EVENT.type
        } else {
            ISchedulableContent.ScheduledType.COMING_SOON.type
        }
    }

    override fun createIntentForNotification(context: Context): Intent {
        var startDate = showStart()
        var actualTime = reminderAt()
        var actualShowStart = DateUtil.formatTime(startDate)
        if(content.isSerie || content.isSearchableMovie(AppConfigRepository.getCategoryFilter("peliculas"))){
            // showDate keeps the original start, because startDate is then changed in place to
            // reminderRangeStart o'clock on the same day (default 10).
            val showDate = Date(startDate.time)
            startDate.hours = AppConfigRepository.userConfig?.apps?.reminderRangeStart ?: 10
            startDate.minutes = 0
            startDate.seconds = 0
            val endDate = Date(startDate.time)

            // endDate is the same day at reminderRangeEnd o'clock (default 22).
            endDate.hours = AppConfigRepository.userConfig?.apps?.reminderRangeEnd ?: 22
            endDate.minutes = 0
            endDate.seconds = 0
            // With the defaults, an 08:00 show is reminded at 10:00 that day, a 23:00 show at
            // 10:00 the next day, and a 15:00 show keeps the times computed above.
            if(showDate.before(startDate)){
                actualShowStart = DateUtil.formatTime(startDate)
                actualTime = startDate.time
            }else if(showDate.after(endDate)){
                actualShowStart = DateUtil.formatTime(startDate)
                actualTime = startDate.addDays(1).time
            }
        }
        return Intent(context, NotificationReceiver::class.java)
            .apply {
                putExtra("notification_id", content.id)
                putExtra("contentName", content.fantasyName)
                putExtra("contentId", content.publicId)
                putExtra("contentStart", actualShowStart)
                putExtra("contentImage", content.horizontalImage)
                putExtra("scheduledType", scheduledType())
                putExtra("reminder_time", actualTime)
            }
    }
}
