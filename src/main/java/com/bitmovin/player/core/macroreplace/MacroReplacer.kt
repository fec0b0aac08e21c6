package com.bitmovin.player.core.macroreplace

import com.bitmovin.player.core.macro.Macro
import com.bitmovin.player.core.macro.MacroSource

/**
 * Replaces the macros named in a URL for the given macro source; the given macros (none by default) supply values.
 */
internal interface MacroReplacer {
    fun replaceMacros(url: String, context: MacroSource, macros: Set<Macro> = emptySet()): String
}
