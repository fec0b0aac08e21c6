/*
 * Sends one tracking pixel. The URL's macros are replaced using a source chosen from the category,
 * then a fetcher is built from the result and run.
 */
package com.bitmovin.player.core.tracking

import com.bitmovin.player.core.macro.Macro
import com.bitmovin.player.core.macro.MacroSource
import com.bitmovin.player.core.macroreplace.MacroReplacer
import com.bitmovin.player.core.fetch.FetcherFactory as PixelFetcherFactory
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Handles the macro replacement and fetching of a tracking pixel.
 */
internal class TrackingPixelSender(
        private val dataSourceFactory: PixelFetcherFactory,
        private val macroEngine: MacroReplacer,
) : EventTracker {
    override suspend fun trackEvent(
            url: String,
            macros: Set<Macro>,
            category: EventCategory,
    ) {
        // coroutineScope waits for the launched child, so trackEvent returns only after the fetch
        // finishes. An exception from the replacement or the fetch is rethrown to the caller.
        coroutineScope {
            launch {
                val req =
                        macroEngine.replaceMacros(
                                url,
                                if (category == EventCategory.Interstitial) {
                                    // Interstitial tracking pixel
                                    MacroSource.InterstitialTrackingPixel
                                } else {
                                    // VAST tracking event
                                    MacroSource.TrackingPixel
                                },
                                macros,
                        )
                // A separate fetcher is built on every call, even for a URL tracked before.
                val fetcher = dataSourceFactory.create(req)
                fetcher.fetch()
            }
        }
    }
}
