package uy.com.tordevel.cds.filter

import androidx.collection.ArrayMap
import uy.com.tordevel.cds.enums.FilterType

/**
 * This class is a filter package to build the DSL for the filters sent by parameters of the API.
 */
class PackageFilter : Filter {
    constructor() : super()
    /**
     * This is private, so the builder is the only way to get a non-empty PackageFilter.
     */
    private constructor(builder: PackageFilterBuilder) : super(builder.filters)

    /**
     * Builder for **PackageFilter** class
     */
    open class PackageFilterBuilder() {
        // This builder does not extend FilterBuilder, so only these four setters can fill a
        // PackageFilter.
        open val filters = ArrayMap<String, String>()

        /**
         * Method builder of the **PackageFilter** object
         */
        fun build(): PackageFilter = PackageFilter(this)

        /**
         * Add enable parameter filter
         */
        fun enable(enable: Type): PackageFilterBuilder {
            // Sends Type.name here, while Filter.FilterBuilder.enable sends Type.getValue() for
            // the same key.
            filters[FilterType.ENABLE.value] = enable.name
            return this
        }

        /**
         * Add name parameter filter
         */
        fun name(name: String): PackageFilterBuilder {
            filters[FilterType.NAME.value] = name
            return this
        }

        /**
         * Add parentPackageId parameter filter
         *
         * @param parentPackageId Id of the parent package
         */
        fun parentPackageId(parentPackageId: Int): PackageFilterBuilder {
            filters[FilterType.ID_PARENT_PACKAGE.value] = parentPackageId.toString()
            return this
        }

        /**
         * Add publish parameter filter
         */
        fun publish(publish: Type): PackageFilterBuilder {
            filters[FilterType.PUBLISH.value] = publish.name
            return this
        }

    }


}
