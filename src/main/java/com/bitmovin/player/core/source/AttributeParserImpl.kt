/*
 * Turns an attribute string into a key-to-value map. Each regex match supplies a key and a value,
 * and surrounding quotes are stripped from the value.
 */
package com.bitmovin.player.core.source

internal class AttributeParserImpl : AttributeParser {
    override fun parseAttributes(attributesString: String): Map<String, String> {
        // If keys repeat, toMap keeps the last match. No matches give an empty map.
        return attributeRegex.findAll(attributesString).map { match ->
            toAttributeEntry(match)
        }.toMap()
    }

    private fun toAttributeEntry(match: MatchResult): Pair<String, String> {
        val (key, value) = match.destructured
        return key to value.trim('"')
    }
}
