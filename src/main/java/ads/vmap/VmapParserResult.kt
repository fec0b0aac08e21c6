/*
 * Bundles a parsed document's version, ad breaks and extension strings.
 */
package ads.vmap

import model.AdBreak

data class VmapParserResult(
    val version:Double,
    val adBreaks:List<AdBreak>,
    val extensions:List<String>
)
