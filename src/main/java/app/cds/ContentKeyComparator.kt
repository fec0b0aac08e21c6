/*
 * Orders CdsContent items in one of two ways, picked by kind. With kind 0, key is a comparator,
 * and ties fall back to publication start date. Any other kind uses key as a selector and compares
 * its results as strings.
 */
package app.cds

import app.epg3.DateFormats
import uy.com.tordevel.cds.models.*

class ContentKeyComparator(val key: Any, val kind: Int) : Comparator<Any> {
    override fun compare(o: Any, o1: Any): Int {
        when (kind) {
            0 -> {
                var compare = (key as Comparator<Any>).compare(o, o1)
                // On a tie, parsed dates decide, and compareValues puts a null (unparseable) date
                // before any parsed one.
                if (compare == 0) {
                    val content = (o as CdsContent).publicationStartDate
                    // ordenar por fecha
                    val dateParsed = DateFormats.parseDateOrNull(content)?.time
                    val dateParsed1 = DateFormats.parseDateOrNull((o1 as CdsContent).publicationStartDate)?.time
                    compare = compareValues(dateParsed, dateParsed1 )
                }
                return compare
            }

            else -> {
                val selector = key as (Any) -> Any
                val a = selector(o as CdsContent).toString()
                val b = selector(o1 as CdsContent).toString()
                // The comparison is by string, so selector values 10 and 9 order as "10" before
                // "9".
                return compareValues(a, b )
            }
        }
    }
}
