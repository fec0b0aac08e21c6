/*
 * Encodes macro values as UTF-8 form-encoded URL text.
 */
package com.bitmovin.player.core.macroreplace

import java.net.URLEncoder

internal class DefaultUrlEncoder : MacroExpander {
    override fun expand(toEncode: String): String = URLEncoder.encode(toEncode, "UTF-8")
}
