/*
 * Applies one of four chained parse-building steps to a TrackHandle, chosen by id. Each step hands
 * the next-lower companion instance to SerializationUtils, so id 3 reaches 2, then 1, then 0, and
 * 0 ends the chain with RuleSources.DEFAULT.
 */
package app.format

import app.collections.CallDispatcher
import app.serialization.SerializationUtils

class ParseRuleAction(val id: Int) : (TrackHandle) -> Unit {

    override fun invoke(trackHandle: TrackHandle) {
        when (id) {
            0 -> {
                CallDispatcher.appendInnerField(trackHandle)
                SerializationUtils.optional(trackHandle, "", RuleSources.DEFAULT)
            }

            1 -> {
                CallDispatcher.appendOuterField(trackHandle)
                SerializationUtils.optional(trackHandle, "", OPTIONAL_DEFAULT)
            }

            2 -> {
                SerializationUtils.optional(trackHandle, "Z", ALTERNATIVE_Z)
            }

            else -> {
                // Any id outside 0 to 2, such as BUILD_ALT's 3, takes this branch.
                SerializationUtils.alternativeParsing(trackHandle, arrayOf(RuleSources.PARSERS), BUILD_RULES)
            }
        }
    }

    companion object {
        val OPTIONAL_DEFAULT = ParseRuleAction(0)
        val ALTERNATIVE_Z = ParseRuleAction(1)
        val BUILD_RULES = ParseRuleAction(2)
        val BUILD_ALT = ParseRuleAction(3)
    }
}
