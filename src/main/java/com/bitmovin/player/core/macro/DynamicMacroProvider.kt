package com.bitmovin.player.core.macro

/**
 * Gives the macros named in a URL their values for the given macro source (MacroResolver takes them from the
 * configured value providers); UrlMacroExpander then puts them into the URL.
 */
internal fun interface DynamicMacroProvider {
    fun resolve(macroNames: Set<Macro>, context: MacroSource): Set<Macro>
}
