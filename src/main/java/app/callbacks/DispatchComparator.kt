/*
 * Compares two items according to kind. Kind 1 orders ContentWrapper items by begin date, earliest
 * first, and kind 9 orders Doubles by their natural order. Any other kind throws
 * IllegalArgumentException.
 */
package app.callbacks

import kotlin.Pair
import app.events.ContentWrapper

import java.util.Comparator
import java.util.Date

// Compares items of a type selected by kind.
class DispatchComparator(val kind: Int) : Comparator<Any> {
    override fun compare(firstItem: Any, secondItem: Any): Int {
        return when (kind) {
            1 -> {
                // Both wrappers must return a begin date. A null leaves the variable unassigned,
                // and reading it in the comparison throws UninitializedPropertyAccessException.
                lateinit var dateEventA: Date
                lateinit var dateEventB: Date
                (firstItem as ContentWrapper).content.beginsAt()?.let { dateEventA = it }
                (secondItem as ContentWrapper).content.beginsAt()?.let { dateEventB = it }
                when {
                    dateEventA < dateEventB -> -1
                    dateEventA > dateEventB -> 1
                    else -> 0
                }
            }

            // Double.compareTo places NaN above every other value and -0.0 below 0.0.
            9 -> (firstItem as Double).compareTo(secondItem as Double)
            else -> throw IllegalArgumentException("No DispatchComparator kind $kind")
        }
    }
}
