package uy.com.tordevel.cds.filter

import java.util.Date
import uy.com.tordevel.cds.enums.FilterType
import uy.com.tordevel.cds.extensions.toSimpleString

/**
 * The only constructor is private, so instances come from ProgramFilterBuilder.build().
 */
class ProgramFilter private constructor(builder: ProgramFilterBuilder) : Filter(builder.filters) {

    class ProgramFilterBuilder : FilterBuilder() {
        override fun build(): ProgramFilter = ProgramFilter(this)

        fun featured(featured: Type): ProgramFilterBuilder {
            // Inherited setters return FilterBuilder, so chain this and the date setters before
            // them.
            filters[FilterType.FEATURED.value] = featured.name
            return this
        }

        /**
         * @param to includes the results of the search based on the final publication date of the transmission
         * @param from includes the results of the search based on the final publication date of the transmission
         */
        fun publishEndDate(to: Date? = null, from: Date? = null): ProgramFilterBuilder {
            // Both keys are written even when an argument is null, holding the empty text that
            // toSimpleString yields for null, which toMap drops.
            filters[FilterType.DATE_PUBLISH_END_TO.value] = to.toSimpleString()
            filters[FilterType.DATE_PUBLISH_END_FROM.value] = from.toSimpleString()
            return this
        }

        /**
         * @param to includes the results of the search based on the start publication date of the streaming asset to the value sent
         * @param from includes the results of the search based on the start publication date of the streaming asset from the value sent
         */
        fun publishInitDate(to: Date? = null, from: Date? = null): ProgramFilterBuilder {
            // Unlike publishEndDate, a null bound writes nothing, so only the bounds that are
            // given are sent.
            to?.also { filters[FilterType.DATE_PUBLISH_INIT_TO.value] = it.toSimpleString() }
            from?.also { filters[FilterType.DATE_PUBLISH_INIT_FROM.value] = it.toSimpleString() }
            return this
        }

    }
}
