/*
 * Extends the Filter builder with one setter that stores a parent tag id as text under the
 * parent-category key, and build wraps the builder's map in a TagsFilter.
 */
package uy.com.tordevel.cds.filter

import uy.com.tordevel.cds.enums.FilterType

class TagsFilter : Filter {
    constructor() : super()
    private constructor(builder: TagFilterBuilder) : super(builder.filters)

    class TagFilterBuilder : FilterBuilder() {
        override fun build(): TagsFilter = TagsFilter(this)

        fun parentTagId(parentTagId: Int): TagFilterBuilder {
            filters[FilterType.ID_PARENT_CATEGORY.value] = parentTagId.toString()
            return this
        }
    }

}
