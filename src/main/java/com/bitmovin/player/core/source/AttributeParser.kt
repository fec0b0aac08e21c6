package com.bitmovin.player.core.source

/** Parses an HLS attribute list (`KEY=VALUE,KEY="quoted, value",...`) into its keys and values. */
internal interface AttributeParser {
    fun parseAttributes(attributesString: String): Map<String, String>
}

/** One `KEY=VALUE` of an HLS attribute list; a quoted value may hold commas. */
internal val attributeRegex = Regex("""([A-Z0-9-]+)=("[^"]*"|[^,]*)""")
