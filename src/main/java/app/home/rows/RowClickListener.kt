/*
 * Handles clicks on items in the today-featured list. Mode 0 toggles a reminder: it flips the
 * show's scheduled state in the repository. It then either schedules an AlarmManager broadcast
 * built from the item's schedulable wrapper or cancels the alarm keyed by the item's id.
 * Afterwards it posts a list refresh. Any other mode routes the click by content type: live or
 * ended items open the channel or content, and items not yet started show a message or take the
 * upcoming-content path.
 */
package app.home.rows

import android.app.AlarmManager
import uy.com.tordevel.cds.models.*
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast
import androidx.core.app.AlarmManagerCompat
import app.events.ContentRefreshEvent
import app.events.ListRefreshEvent
import app.ui.holders2.OrientationViewHolder
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.AgendaEvent
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsEpg
import uy.com.tordevel.cds.models.CdsEvent
import uy.com.tordevel.veratv.receivers.NotificationReceiver
import uy.com.tordevel.veratv.repository.models.ISchedulableContent
import uy.com.tordevel.veratv.repository.models.SchedulableAgendaContent
import uy.com.tordevel.veratv.repository.models.SchedulableContent
import uy.com.tordevel.veratv.ui.base.activity.RowsActivity

/**
 * TodayFeaturedAdapter attaches mode 0 to the left icon of upcoming items and mode 1 to every item
 * view.
 */
class RowClickListener(
    private val adapter: TodayFeaturedAdapter,
    private val holder: OrientationViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The position is read at click time, so the item matches the holder's current
                // binding rather than the position it had when the listener was created.
                val content = adapter.items[holder.bindingAdapterPosition].content

                // Agenda events are keyed by their numeric eventId as a string; all other content
                // uses its public id.
                val showNotificationId: String = if(content is AgendaEvent) {
                    content.eventId().toString()
                } else {
                    content.eventPublicId()
                }

                // A true result is treated as the reminder now being on; false as it now being
                // off.
                val toggleScheduledShow = adapter.repository.toggleScheduledShow(showNotificationId)
                val activity = (adapter.clickListener as RowsActivity)

                // Only the CdsContent and AgendaEvent branches assign this, so turning a reminder
                // on requires one of those two types.
                lateinit var schedulable: ISchedulableContent
                // This id becomes the PendingIntent request code used to cancel. It must equal the
                // notification_id put in the scheduling intent for cancel to match the same alarm.
                val scheduledNotNotifyId: Int = if(content is CdsContent) {
                    schedulable = SchedulableContent(content)
                    content.contentId
                } else if(content is AgendaEvent) {
                    schedulable = SchedulableAgendaContent(content)
                    content.id
                } else {
                    // Other content gets Integer.MIN_VALUE as its cancel request code.
                    Integer.MIN_VALUE
                }
                if(toggleScheduledShow) {
                    Toast.makeText(activity, activity.getString(R.string.reminder_on_message), Toast.LENGTH_LONG).show()

                    val schedulableIntent: Intent? = schedulable.createIntentForNotification(activity)

                    schedulableIntent?.let {
                        // getIntExtra falls back to 0 when the extra is missing. The catch also
                        // yields 0, so the request code is always defined.
                        val id = try {
                            it.getIntExtra("notification_id", 0)
                        } catch (e: Exception) {
                            0
                        }
                        // The request code separates alarms per item. Android 12 and later require
                        // an explicit mutability flag, hence FLAG_IMMUTABLE there.
                        val pendingIntent =
                            PendingIntent.getBroadcast(
                                activity, id, it,
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
                                else PendingIntent.FLAG_UPDATE_CURRENT
                            )

                        // Get AlarmManager instance
                        val alarmManager =
                            activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                        // set alarm
                        AlarmManagerCompat.setAndAllowWhileIdle(
                            alarmManager, AlarmManager.RTC_WAKEUP,
                            it.getLongExtra("reminder_time", 0L),
                            pendingIntent)
                    }
                } else {
                    // The cancel path builds its own intent to NotificationReceiver. It does not
                    // use the schedulable's intent.
                    Toast.makeText(activity, activity.getString(R.string.reminder_off_message), Toast.LENGTH_LONG).show()

                    val schedulableIntent = Intent(activity, NotificationReceiver::class.java)
                    schedulableIntent.putExtra("notification_id", scheduledNotNotifyId)

                    // Same request code and receiver component as the scheduled alarm, so cancel()
                    // can find the matching PendingIntent.
                    val pendingIntent =
                        PendingIntent.getBroadcast(
                            activity,
                            schedulableIntent.getIntExtra("notification_id", 0),
                            schedulableIntent,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE
                            else PendingIntent.FLAG_UPDATE_CURRENT
                        )

                    // Get AlarmManager instance
                    val alarmManager =
                        activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                    // cancel our alarm.
                    alarmManager.cancel(pendingIntent)
                }
                // Posted after both the on and off branches so lists redraw with the new reminder
                // state.
                org.greenrobot.eventbus.EventBus.getDefault().post(ListRefreshEvent(false))
            }
            else -> {
                val content: Any? = adapter.items[holder.bindingAdapterPosition].content
                // other carries the source content, which the agenda branch needs.
                val source: Any? = adapter.items[holder.bindingAdapterPosition].other

                val listener = adapter.clickListener

                if (content is CdsEpg) {
                    // Only programs already airing or finished reload their channel; future ones
                    // just show a message.
                    if (content.isNow() || content.isEnded()) {
                        val channelId = content.channelId.toString()
                        val activity = listener as RowsActivity
                        // The refresh event is posted before the channel starts loading.
                        org.greenrobot.eventbus.EventBus.getDefault().post(ContentRefreshEvent())
                        activity.viewModel.loadChannelById(channelId)
                    } else {
                        listener.showMessage(v.context.getString(R.string.program_not_started))
                    }
                } else if (content is CdsEvent) {
                    if (content.isNow() || content.isEnded()) {
                        listener.onContentClick(content)
                    } else {
                        listener.onUpcomingContentClick(content)
                    }
                }
                else if (content is AgendaEvent) {
                    if (content.isNow() || content.isEnded()) {
                        // The agenda branch requires the item's other field to hold a CdsContent,
                        // or this cast throws.
                        listener.onAgendaEventClick(content.id, source as CdsContent)
                    } else {
                        listener.showMessage(v.context.getString(R.string.show_not_started))
                    }
                }
            }
        }
    }
}
