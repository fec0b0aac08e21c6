/*
 * Declares an IMA ad break that can carry an optional current fallback index.
 */
package com.bitmovin.player.model.advertising.ima

import com.bitmovin.player.model.advertising.AdBreak

internal interface ImaAdBreak : AdBreak, ImaAdBreakConfiguration {
    val currentFallbackIndex: Int?
}
