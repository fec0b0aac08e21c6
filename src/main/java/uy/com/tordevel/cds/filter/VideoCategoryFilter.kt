package uy.com.tordevel.cds.filter

import uy.com.tordevel.cds.enums.FilterType

/**
 * Class who handler all filters operations that are configured for **VideoCategory** types,
 * the class extract all functions of **Filter** class to make filter of difference parameters
 */

class VideoCategoryFilter : Filter {
    constructor() : super()
    private constructor(builder: VideoCategoryBuilder) : super(builder.filters)

    /**
     * Inherited setters return FilterBuilder, so call featured before them in a chain.
     */
    class VideoCategoryBuilder : FilterBuilder() {

        // This is the only way to create a VideoCategoryFilter with entries, since the map-taking
        // constructor is private.
        override fun build(): VideoCategoryFilter = VideoCategoryFilter(this)

        /**
         * @param featured Specifies whether or not the activity is featured in the category
         */
        fun featured(featured: Type): VideoCategoryBuilder {
            // Sends Type.name, matching ProgramFilterBuilder.featured for the same FEATURED key.
            filters[FilterType.FEATURED.value] = featured.name
            return this
        }
    }
}
