package uy.com.tordevel.cds.interfaces

/**
 * A request parameter set (filters, trace fields) that can be sent as a query or form map.
 */
interface IMap {
    fun toMap(): Map<String, String>
}
