/*
 * Builds a category query filter: CategoryFilterBuilder stores the parent category id as text
 * under its FilterType key, and build passes the collected entries to Filter through a private
 * constructor.
 */
package uy.com.tordevel.cds.filter

import uy.com.tordevel.cds.enums.FilterType

class CategoryFilter: Filter {

    constructor()

    private constructor(builder: CategoryFilterBuilder) : super(builder.filters)

    class CategoryFilterBuilder: FilterBuilder() {
        fun parentCategoryId(parentCategoryId: Int): CategoryFilterBuilder {
            filters[FilterType.ID_PARENT_CATEGORY.value] = parentCategoryId.toString()
            return this
        }

        override fun build(): CategoryFilter {
            return CategoryFilter(this)
        }
    }
}
