/*
 * Event-time filter: EventFilterBuilder turns each Date bound into toYYYYMMDDHHMMSS text under a
 * start or end key, adds featured and agenda options, and build wraps the entries in an
 * EventFilter.
 */
package uy.com.tordevel.cds.filter

import java.util.Date

import uy.com.tordevel.cds.enums.FilterType
import uy.com.tordevel.cds.extensions.toYYYYMMDDHHMMSS

class EventFilter: Filter{

    constructor()

    /**
     * Private, so an EventFilter that carries entries can only come from EventFilterBuilder.build.
     */
    private constructor(builder: EventFilterBuilder) : super(builder.filters)
    class EventFilterBuilder: FilterBuilder() {
        // endsAfter and startAfter write the FROM keys and the Before methods write the TO keys;
        // each call overwrites only its own key.
        fun endsAfter(date: Date): EventFilterBuilder {
            filters[FilterType.EVENT_ENDS_FROM.value] = date.toYYYYMMDDHHMMSS()
            return this
        }

        fun endsBefore(date: Date): EventFilterBuilder {
            filters[FilterType.EVENT_ENDS_TO.value] = date.toYYYYMMDDHHMMSS()
            return this
        }

        fun featured(featured: Type): EventFilterBuilder {
            // Stored as the value text of the Type constant, as EpgFilterBuilder.featured does.
            filters[FilterType.FEATURED.value] = featured.value.toString()
            return this
        }

        fun includeAgenda(agendaId: String): EventFilterBuilder {
            filters[FilterType.INCLUDE_AGENDA.value] = agendaId
            return this
        }

        fun startAfter(date: Date): EventFilterBuilder {
            filters[FilterType.EVENT_STARTS_FROM.value] = date.toYYYYMMDDHHMMSS()
            return this
        }

        fun startsBefore(date: Date): EventFilterBuilder {
            filters[FilterType.EVENT_STARTS_TO.value] = date.toYYYYMMDDHHMMSS()
            return this
        }

        override fun build(): EventFilter {
            return EventFilter(this)
        }
    }
}
