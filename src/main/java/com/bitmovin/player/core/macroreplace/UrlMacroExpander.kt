/*
 * Replaces bracketed macro placeholders in a URL with URL-encoded values. It finds macro names in
 * the URL with MacroPatterns, takes values from the given macros whose contexts include the
 * source, lets the DynamicMacroProvider resolve them, adds default cache-busting and timestamp
 * macros, and then substitutes each macro's comma-joined encoded values for both the literal and
 * the percent-encoded bracket forms.
 */
package com.bitmovin.player.core.macroreplace

import com.bitmovin.player.core.macro.DynamicMacroProvider
import com.bitmovin.player.core.macro.Macro
import com.bitmovin.player.core.macro.MacroSource
import kotlin.random.Random

/**
 * Only macros present in the URL are replaced.
 */
internal class UrlMacroExpander(
    private val urlEncoder: MacroExpander,
    private val dynamicMacroProvider: DynamicMacroProvider,
) : MacroReplacer {

    override fun replaceMacros(
        url: String,
        context: MacroSource,
        macros: Set<Macro>,
    ): String {
        val macrosWithValues = macros.filter {
            context in it.contexts
        }
        // Every name found in the URL gets a Macro so the provider can resolve it; an unknown name
        // starts with empty values and the given context.
        val macrosToReplace = url.findMacros()
            .map { macroName ->
                val macro = macrosWithValues.find { it.name == macroName }
                Macro.create(
                    name = macroName,
                    values = macro?.values ?: listOf(),
                    contexts = macro?.contexts ?: listOf(context),
                )
            }

        // Macros still empty after resolution are skipped, so their placeholders stay in the URL;
        // for example, values "a b" and "c" become a+b,c.
        return dynamicMacroProvider.resolve(macrosToReplace.toSet(), context)
            .withDefaultMacros()
            .filter { it.values.isNotEmpty() }
            .fold(url) { resultUrl, macro ->
                val replacement = macro.values.joinToString(",") { urlEncoder.expand(it) }
                val bracketsUnescaped = "[${macro.name}]"
                val bracketsEscaped = "%5B${macro.name}%5D"
                resultUrl.replace(bracketsUnescaped, replacement)
                    .replace(bracketsEscaped, replacement)
            }
    }

    private fun String.findMacros() =
        MacroPatterns.getPattern().findAll(this).mapNotNull {
            it.groupValues.getOrNull(1)
        }.toSet()

    private fun Set<Macro>.withDefaultMacros() = associateBy {
        it.name
    }.toMutableMap().apply {
        fun MutableMap<String, Macro>.putMacroIfMissing(name: String, block: () -> Macro) {
            val value = get(name)
            // A default is used when the macro is missing or its values list is empty.
            if (!containsKey(name) || value?.values?.isEmpty() == true) {
                put(name, block())
            }
        }

        putMacroIfMissing("CACHEBUSTING") {
            val randomValue = Random.nextInt(10_000_000, 100_000_000)
            Macro.CacheBustingMacro(randomValue)
        }

        putMacroIfMissing("TIMESTAMP") {
            Macro.TimestampMacro()
        }
    }.values
}
