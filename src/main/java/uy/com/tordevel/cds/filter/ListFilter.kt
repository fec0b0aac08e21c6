package uy.com.tordevel.cds.filter

import uy.com.tordevel.cds.enums.FilterType

/**
 * Class who handler all filters operations that are configured for **List** types,
 * the class extract all functions of **Filter** class to make filter of difference parameters
 *
 * @property ordering Returns the result of the search ordered
 */
class ListFilter : Filter {
    /**
     * The no-argument constructor uses the default empty map, so toMap returns an empty map.
     */
    constructor() : super()
    constructor(builder: ListFilterBuilder) : super(builder.filters)

    var ordering: String = ""

    /**
     * An additional builder tha extends from **FilterBuilder**
     */
    class ListFilterBuilder : Filter.FilterBuilder() {
        override fun build(): ListFilter {
            return ListFilter(this)
        }

        /**
         * @param ordering Returns the result of the search ordered by given position
         */
        fun ordering(ordering: String): ListFilterBuilder {
            // Inherited setters return FilterBuilder, so call this before them in a chain, or the
            // chain loses access to it.
            filters[FilterType.ORDERING.value] = ordering
            return this
        }
    }
}
