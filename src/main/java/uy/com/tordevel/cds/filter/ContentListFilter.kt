/*
 * Wraps a previous-list entry set by ContentListFilterBuilder; the public constructor accepts any
 * FilterBuilder, so entries collected by another builder type can also become a ContentListFilter.
 */
package uy.com.tordevel.cds.filter

import uy.com.tordevel.cds.enums.FilterType

class ContentListFilter : Filter {

    constructor()

    constructor(builder: FilterBuilder) : super(builder.filters)

    class ContentListFilterBuilder: FilterBuilder() {
        fun previousList(previousList: String): ContentListFilterBuilder {
            filters[FilterType.PREVIOUS_LIST.value] = previousList
            return this
        }

        override fun build(): ContentListFilter {
            return ContentListFilter(this)
        }
    }
}
