/*
 * Programme-guide filter: EpgFilterBuilder stores each option as text under its FilterType key,
 * and the built EpgFilter reads two of them back through getValueFor, parsing the base date and
 * the day count.
 */
package uy.com.tordevel.cds.filter

import java.util.Date

import uy.com.tordevel.cds.enums.FilterType
import uy.com.tordevel.cds.extensions.toDateOnly

class EpgFilter: Filter {

    constructor()

    constructor(builder: EpgFilterBuilder) : super(builder.filters)

    fun getBaseDate(): Date? {
        val value = getValueFor(FilterType.EPG_BASE_DATE.value)

        // Null when no base date is set; otherwise the value is parsed with toDateOnly, so the
        // result depends on baseDate having been given text in that format.
        return value?.toDateOnly()
    }

    fun getNextDays(): Int {
        val value = getValueFor(FilterType.NEXT_DAYS.value)

        // An absent entry gives 0; nextDays(5) stores "5" and this returns 5, but non-numeric text
        // makes toInt throw NumberFormatException.
        return value?.toInt() ?: 0
    }

    class EpgFilterBuilder: FilterBuilder() {
        fun baseDate(baseDate: String): EpgFilterBuilder {
            this.filters.put(FilterType.EPG_BASE_DATE.value, baseDate)
            return this
        }

        fun featured(featured: Type): EpgFilterBuilder {
            this.filters.put(FilterType.FEATURED.value, featured.value.toString())
            return this
        }

        fun nextDays(nextDays: Int): EpgFilterBuilder {
            this.filters.put(FilterType.NEXT_DAYS.value, nextDays.toString())
            return this
        }

        fun onlyPrograms(onlyPrograms: Type): EpgFilterBuilder {
            this.filters.put(FilterType.JUST_PROGRAMS.value, onlyPrograms.value.toString())
            return this
        }

        fun prevDays(prevDays: Int): EpgFilterBuilder {
            this.filters.put(FilterType.PREV_DAYS.value, prevDays.toString())
            return this
        }

        override fun build(): EpgFilter {
            return EpgFilter(this)
        }
    }
}
