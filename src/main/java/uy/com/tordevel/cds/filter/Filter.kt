package uy.com.tordevel.cds.filter

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf
import uy.com.tordevel.cds.enums.FilterType
import uy.com.tordevel.cds.interfaces.IMap

/**
 * Class Filter contains fields and function utils for every class filter which send **key** and **value**
 */

open class Filter internal constructor(
    private var filters: ArrayMap<String, String> = ArrayMap()
) : IMap {

    /**
     * Returns the **value** if filter have added for the quested **key**, otherwise returns null
     *
     * @param key The key searched
     **/
    fun getValueFor(key: String): String? = filters[key]

    /**
     * Entries whose value is null or empty are dropped, so name("") sends no name key at all,
     * while count(false) still sends "false". The result is a new read-only map.
     */
    override fun toMap(): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        for (filter in filters) {
            if (!filter.value.isNullOrEmpty()) {
                map[filter.key] = filter.value!!
            }
        }
        return map.toMap()
    }

    /**
     * Runs the block on a fresh builder, so Filter.build { id(5); limit(10) } yields a filter
     * holding exactly those two entries.
     */
    companion object {
        /**
         * Build instance with **Filter** DSL
         *
         * @param filter Block instance object representation of filter
         * @return **Filter**
         */
        fun build(filter: FilterBuilder.() -> Unit): Filter {
            val builder = FilterBuilder()
            builder.filter()
            return builder.build()
        }
    }

    /**
     * Builder for **Filter**
     */
    open class FilterBuilder {
        /**
         * The built Filter receives this same map instance, so entries set on the builder after
         * build() also show up in that filter.
         */
        open val filters: ArrayMap<String, String> = arrayMapOf()

        /**
         * This is how the id will be defined
         *
         * @param id
         */
        fun id(id: Int): FilterBuilder = id(id = id.toString())


        /**
         * This is how the id provider will be defined
         *
         * @param idProvider
         */
        fun provider(idProvider: Int): FilterBuilder {
            // All three provider overloads write the same key, so the last call wins.
            filters[FilterType.PROVIDER.value] = idProvider.toString()
            return this
        }

        /**
         * This is how the id will be defined
         *
         * @param id
         */
        fun id(id: String): FilterBuilder {
            filters[FilterType.ID.value] = id
            return this
        }

        /**
         * This is how the providers id will be defined
         *
         * @param idProvider
         */
        fun provider(idProvider: String): FilterBuilder {
            filters[FilterType.PROVIDER.value] = idProvider
            return this
        }

        /**
         * This is how the providers ids will be defined
         *
         * @param idsProvider
         */
        fun provider(idsProvider: Array<String>): FilterBuilder {
            // ["3", "7"] becomes "3,7"; an empty array becomes "", which toMap then drops.
            filters[FilterType.PROVIDER.value] = idsProvider.joinToString(separator = ",")
            return this
        }

        /**
         * @param states of contents
         * @param separator Sepparator which separate every state.
         */
        private fun states(states: Array<State>, separator: String) {
            // Sends each constant's name, such as "ENABLE,PROVISIONED", not State.value. This
            // shares the STATUS key with state(), so whichever runs last replaces the other.
            filters[FilterType.STATUS.value] =
                states.joinToString(
                    separator = separator,
                    transform = { s -> s.name })
        }



        /**
         * @param states of contents
         */
        fun andStates(states: Array<State>): FilterBuilder {
            states(states, ",")
            return this
        }


        /**
         * @return **Filter**
         */
        open fun build(): Filter = Filter(filters)

        /**
         * @param enable to print the count of the service
         */
        fun count(enable: Boolean = false): FilterBuilder {
            // The default false is still written as "false", which is non-empty, so it is sent.
            filters[FilterType.COUNT.value] = enable.toString()
            return this
        }

        /**
         * @param description search for given description text
         */
        fun description(description: String): FilterBuilder {
            filters[FilterType.DESCRIPTION.value] = description
            return this
        }

        /**
         * @param enable if this parameter is filled, the search is performed on the status of the **FeatureAsset**:
         */
        fun enable(enable: Type): FilterBuilder {
            // Sends Type.getValue() as a string. PackageFilter and ProgramFilter send Type.name
            // for their keys instead.
            filters[FilterType.ENABLE.value] = enable.value.toString()
            return this
        }

        /**
         * @param limit filter the search with the given limit
         */
        fun limit(limit: Int): FilterBuilder {
            // Shares the LIMIT key with paging(), so the later call wins.
            filters[FilterType.LIMIT.value] = limit.toString()
            return this
        }

        /**
         * @param metadataString This is used to filter the search of the service with values inside metadata
         */
        fun metadata(metadataString: String): FilterBuilder {
            filters[FilterType.METADATA.value] = metadataString
            return this
        }

        /**
         * @param name if it contains the specified name
         */
        fun name(name: String): FilterBuilder {
            filters[FilterType.NAME.value] = name
            return this
        }

        /**
         * @param states if this parameter is filled, the search is performed on the state of the **FeatureAsset**
         */
        fun orStates(states: Array<State>): FilterBuilder {
            states(states, ",")
            return this
        }


        /**
         * @param order returns the result of the search, taking into account the recurrence of the service
         */
        fun order(order: Order): FilterBuilder {
            filters[FilterType.ORDER.value] = order.value
            return this
        }

        /**
         * @param attribute returns the result of the search, taking into account the recurrence of the service
         */
        fun orderBy(attribute: String): FilterBuilder {
            filters[FilterType.ORDER_BY.value] = attribute
            return this
        }

        /**
         * @param offset if this parameter is filled, it returns the results of the search from that position
         *
         * @param limit if this parameter is filled, the limit of results of the search
         */
        fun paging(offset: Int = 0, limit: Int): FilterBuilder {
            // The offset is always written, even at its default of 0, and the limit replaces any
            // earlier limit().
            filters[FilterType.OFFSET.value] = offset.toString()
            filters[FilterType.LIMIT.value] = limit.toString()
            return this
        }

        /**
         * @param state if this parameter is filled, the search is performed on the state of the **FeatureAsset**
         */
        fun state(state: State): FilterBuilder {
            // Sends the constant name, not State.value.
            filters[FilterType.STATUS.value] = state.name
            return this
        }

        /**
         * @param visible if this parameter is filled, the search is performed on the visibility of the **FeatureAsset**
         */
        fun visible(visible: Type): FilterBuilder {
            filters[FilterType.VISIBLE.value] = visible.value.toString()
            return this
        }
    }

}
