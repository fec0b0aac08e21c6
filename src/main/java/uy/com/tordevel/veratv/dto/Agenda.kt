/*
 * Groups agenda events into titled days. with builds seven days starting today, and purge returns
 * a copy without ended events. count, countEvents and get index into days and throw for
 * out-of-range indexes.
 */
package uy.com.tordevel.veratv.dto

import app.catalog.addDays
import app.catalog.dayLabel

import android.content.Context

import uy.com.tordevel.cds.extensions.toDate
import uy.com.tordevel.cds.models.AgendaEvent

import java.util.Calendar

data class Agenda(val days: List<Day>) {

    fun count(): Int = days.size

    fun countEvents(day: Int): Int {
        return days[day].events.size
    }

    fun get(index: Int): Day = days[index]

    /**
     * Keeps every day and its title. A day whose events have all ended stays with an empty list.
     */
    fun purge(): Agenda {
        val agenda = days.map { day ->
            Day(day.title, day.events.filter {
                !it.isEnded()
            })
        }
        return Agenda(agenda)
    }

    data class Day(val title: String, val events: List<AgendaEvent>)

    companion object {
        private const val SIZE = 7

        /**
         * Builds seven days starting today. Each day gets the not-yet-ended events whose start
         * falls on the same calendar day. Events with no start date are dropped.
         */
        fun with(ctx: Context, events: List<AgendaEvent>): Agenda {
            val array: MutableList<Day> = mutableListOf()

            // Sorting keeps each day's events in start order. Null start dates sort first but are
            // filtered out below.
            val sortedEvents = events.sortedBy { it.startDate }

            for (day in 0 until SIZE) {
                // Computes the date offset by the loop index from now: index 0 is today and index
                // 6 is six days ahead.
                val date =
                    Calendar.getInstance().time.addDays(day)

                val title = dayLabel(date, ctx)
                val eventsPerDay = sortedEvents.filter {
                    if (!it.isEnded()) {
                        val startDate = it.startDate?.toDate()
                        if (startDate != null) {
                            val dayCal = Calendar.getInstance().apply {
                                time = date
                            }
                            val startCal = Calendar.getInstance().apply {
                                time = startDate
                            }
                            // Matches by year and day of year in the default time zone. For
                            // example, an event on January 1 does not match December 31 of the
                            // year before, because the years differ.
                            dayCal.get(Calendar.YEAR) == startCal.get(Calendar.YEAR) &&
                                dayCal.get(Calendar.DAY_OF_YEAR) == startCal.get(Calendar.DAY_OF_YEAR)
                        } else false
                    } else false
                }
                array.add(Day(title, eventsPerDay))
            }

            return Agenda(array)
        }

        /**
         * Has zero days, so count() returns 0 and get throws for any index.
         */
        fun empty(): Agenda = Agenda(listOf())
    }
}
