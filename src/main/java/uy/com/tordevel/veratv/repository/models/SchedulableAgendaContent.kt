/*
 * Wraps an agenda event as schedulable content of EVENT type, deriving its reminder time from the
 * event's start.
 */
package uy.com.tordevel.veratv.repository.models

import android.content.Context
import android.content.Intent
import app.catalog.buildReminderIntent
import app.catalog.reminderTimeMillis
import java.util.Date
import uy.com.tordevel.cds.models.AgendaEvent

class SchedulableAgendaContent(
    val agendaEvent: AgendaEvent
): ISchedulableContent {

    override fun createIntentForNotification(context: Context): Intent {
        // A null intent from the event falls back to an empty Intent.
        return agendaEvent.buildReminderIntent(context) ?: Intent()
    }

    override fun showStart(): Date {
        // With no begin date, the current time is used.
        return agendaEvent.beginsAt() ?: Date()
    }

    override fun reminderAt(): Long =
        showStart().reminderTimeMillis()

    override fun scheduledType(): Int {
        return ISchedulableContent.ScheduledType.EVENT.type
    }


}
