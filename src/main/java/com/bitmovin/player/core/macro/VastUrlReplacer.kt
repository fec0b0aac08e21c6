/*
 * Routes each kind of ad URL to the macro engine with its own MacroSource: ad manifest URLs as
 * AdManifestRequestUrl and VAST URLs as VastRequestUrl.
 */
package com.bitmovin.player.core.macro

import app.ads.AdReplacer
import com.bitmovin.player.core.macroreplace.MacroReplacer

// Replaces macros in ad manifest and VAST request URLs
internal class VastUrlReplacer(
    private val macroEngine: MacroReplacer,
) : AdReplacer {
    override fun replaceAdManifest(url: String): String =
        macroEngine.replaceMacros(url, MacroSource.AdManifestRequestUrl)

    override fun replaceVast(url: String): String =
        macroEngine.replaceMacros(url, MacroSource.VastRequestUrl)
}
