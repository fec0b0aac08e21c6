/*
 * Fills in macro values for a given source from the configured providers and returns them as new
 * macros.
 */
package com.bitmovin.player.core.macro

import com.bitmovin.player.api.advertising.vast.macro.VastMacroContext
import com.bitmovin.player.core.ads2.InternalMacroConfig

internal class MacroResolver(
    private val macroConfig: InternalMacroConfig,
) : DynamicMacroProvider {

    override fun resolve(macroNames: Set<Macro>, context: MacroSource): Set<Macro> {
        // A null scope means the context has no VAST mapping, and then the VAST provider is not
        // consulted.
        val scope = context.toVastMacroScope()
        // Values come from the configured provider; the macro's own values are kept when none are provided
        val provideValues: (Macro) -> List<String>? = when (context) {
            MacroSource.InterstitialTrackingPixel -> { macro ->
                macroConfig.interstitialMacroValueProvider?.provideMacroValues(
                    macro = macro.toInterstitialMacro(),
                )
            }
            else -> { macro ->
                scope?.run {
                    macroConfig.vastMacroValueProvider?.provideMacroValues(
                        macro = macro.toVastMacro(),
                        context = VastMacroContext(scope = this),
                    )
                }
            }
        }
        // Each result is rebuilt through Macro.create, keeping its name and contexts; macros
        // compare by identity, so toSet drops none of them.
        return macroNames.map {
            Macro.create(
                name = it.name,
                values = provideValues(it) ?: it.values,
                contexts = it.contexts,
            )
        }.toSet()
    }
}
