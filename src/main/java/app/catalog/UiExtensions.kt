/*
 * Top-level UI helpers. They build a reminder Intent for an agenda event and pad views from window
 * insets. They also style tabs, parse strings and build day and date labels using
 * LocaleConstants.SPANISH_UY_LOCALE. The insets helpers all go through setInsetsListener, which
 * wraps the lambda in InsetsResultListener.
 */
package app.catalog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import app.epg3.DateFormats
import app.navigation.NavigationHost
import app.player2.ComposableLambdaSwitch
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import uy.com.adinet.adinettv.R
import uy.com.tordevel.cds.models.AgendaEvent
import uy.com.tordevel.veratv.receivers.NotificationReceiver
import uy.com.tordevel.veratv.repository.models.ISchedulableContent

fun AgendaEvent.buildReminderIntent(ctx: Context): Intent? {
    // A null startDate makes the function return null instead of an Intent.
    val startDate = startDate?.let { DateFormats.parseDateOrNow(it) }

    return startDate?.let { date ->
        val millis = date.reminderTimeMillis()
        Intent(ctx, NotificationReceiver::class.java).apply {
            putExtra("scheduledType", ISchedulableContent.ScheduledType.EVENT.type)
            putExtra("reminder_time", millis)
            putExtra("notification_id", id)
            putExtra("contentName", name)
            putExtra("contentId", eventId.toString())
            // contentStart carries the event start formatted as HH:mm, not the reminder time.
            putExtra("contentStart", DateUtil.formatTime(date))
        }
    }
}

// Reminder fires ten minutes before the given date.
fun Date.reminderTimeMillis(): Long {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar.add rolls across hour and day boundaries, so 00:05 becomes 23:55 of the previous
    // day.
    calendar.add(Calendar.MINUTE, -10)
    return calendar.timeInMillis
}

/**
 * Only an exact systemBars() mask takes the first branch. Example: with a top inset of 80 and a
 * bottom inset of 40, padding becomes (current left, 80, current right, 40). Other types set left
 * and right instead. Returning CONSUMED keeps these insets from being passed to child views.
 */
@SuppressLint("WrongConstant")
fun applyPadding(view: View, type: Int) {
    setInsetsListener(
        view,
        listener =
            { v, insets ->
                val systemBars = insets.getInsets(type)
                when (type) {
                    WindowInsetsCompat.Type.systemBars() -> {
                        v.setPadding(
                            view.paddingLeft,
                            systemBars.top,
                            view.paddingRight,
                            systemBars.bottom,
                        )
                    } else -> {
                        v.setPadding(systemBars.left, view.paddingTop, systemBars.right, view.paddingBottom)
                    }
                }
                WindowInsetsCompat.CONSUMED
            },
    )
}

fun setInsetsListener(
    view: View,
    listener:
        (v: View, insets: WindowInsetsCompat) ->
            WindowInsetsCompat,
) {
    // Below API 35 (VANILLA_ICE_CREAM), no listener is installed and views keep their padding.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsResultListener(listener))
    }
}

fun Fragment.showSection(section: Int) {
    // Does nothing when the fragment is detached or its activity is not a NavigationHost.
    when (val host = activity) {
        is NavigationHost -> {
            host.navigateTo(section, null, false, false)
        }
    }
}

/**
 * Returns null for any text that is not a base-10 Int, including overflow such as "3000000000" and
 * surrounding spaces.
 */
fun String.parseIntOrNull(): Int? {
    try {
        return this.toInt()
    } catch (e: NumberFormatException) {
        return null
    }
}

/**
 * Returns the part after the colon divided by the part before it, so "16:9" gives 9/16 = 0.5625.
 * Without exactly one colon it returns 1, and non-numeric parts throw NumberFormatException.
 */
fun String.parseAspectRatio(): Float {
    val parts = this.split(":")

    if (parts.size != 2) return 1f

    val height = parts.last().toFloat()
    val width = parts.first().toFloat()

    return height / width
}

fun View.setSize(
    width: Int,
    height: Int,
) {
    // The fields are changed in place without calling setLayoutParams, so no layout request is
    // made here.
    layoutParams.apply {
        this.width = width
        this.height = height
    }
}

fun View.applyZeroInsets() {
    setInsetsListener(this, ComposableLambdaSwitch(5) as (View, WindowInsetsCompat) -> WindowInsetsCompat)
}

/**
 * Swapping the custom view lets a selected tab use its own text layout; the null check stops a
 * reselection from inflating it again.
 */
fun TabLayout.Tab.setSelectedTabStyle(selected: Boolean) {
    if (selected) {
        if (this.customView == null) {
            this.setCustomView(R.layout.layout_custom_selected_tab_text)
        }
    } else {
        this.customView = null
    }
}

@SuppressLint("InflateParams")
fun TabLayout.setTabTypeface(
    tab: TabLayout.Tab,
    typeface: Typeface?,
) {
    // Whichever custom view the tab ends up with must contain a TextView with id
    // android.R.id.text1, or the !! below throws.
    if (tab.customView == null) {
        tab.setCustomView(R.layout.layout_custom_tab_text)
    }

    val customView = tab.customView!!
    val textView: TextView = customView.findViewById<TextView>(android.R.id.text1)!!

    textView.typeface = typeface
}

fun Date.addDays(days: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // A negative count moves backwards; months and years roll over, so the last day of a month
    // plus 1 gives the first day of the next.
    calendar.add(Calendar.DAY_OF_MONTH, days)
    return calendar.time
}

fun dayLabel(
    date: Date,
    context: Context,
): String {
    // DateUtils.isToday compares against today in the device time zone; other days use
    // DateFormats.weekdayPattern with the first letter upper-cased.
    if (DateUtils.isToday(date.time)) {
        return context.getString(R.string.epg_label_today)
    }

    val dateFormat = SimpleDateFormat(DateFormats.weekdayPattern, LocaleConstants.SPANISH_UY_LOCALE)
    val day = dateFormat.format(date)
    return day.replaceFirstChar {
        if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
    }
}

fun comingSoonLabel(
    date: Date,
    context: Context,
    showHourMin: Boolean,
): String {
    // Date.date gives the day of month in the default time zone; the month name uses
    // SPANISH_UY_LOCALE, while the hour uses the default locale.
    val dayOfMonth = date.date.toString()
    val monthName = SimpleDateFormat("MMMM", LocaleConstants.SPANISH_UY_LOCALE).format(date)
    val hourMin = SimpleDateFormat("HH:mm").format(date)

    // With showHourMin, the day and month text is nested inside a second string together with the
    // HH:mm time.
    if (showHourMin) {
        return context.getString(
            R.string.coming_soon_publication_date_v2_lbl,
            context.getString(R.string.coming_soon_publication_date_format, dayOfMonth, monthName),
            hourMin,
        )
    }

    return context.getString(R.string.coming_soon_publication_date_format, dayOfMonth, monthName)
}
