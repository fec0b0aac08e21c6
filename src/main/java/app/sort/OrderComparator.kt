/*
 * Compares values by their natural order, with mode 0 ascending and any other mode descending.
 */
package app.sort

/** Natural-order comparator (mode 0) or its reverse (any other mode). */
class OrderComparator(private val mode: Int) : Comparator<Any?> {
    companion object {
        val ASCENDING = OrderComparator(0)
        val DESCENDING = OrderComparator(1)
    }

    override fun compare(a: Any?, b: Any?): Int {
        @Suppress("UNCHECKED_CAST")
        val ca = a as Comparable<Any?>
        @Suppress("UNCHECKED_CAST")
        val cb = b as Comparable<Any?>
        return when (mode) {
            0 -> ca.compareTo(cb)
            else -> cb.compareTo(ca)
        }
    }

    /**
     * Returns the shared opposite instance instead of wrapping this comparator again.
     */
    override fun reversed(): Comparator<Any?> = when (mode) {
        0 -> DESCENDING
        else -> ASCENDING
    }
}
