/*
 * Wraps a single key string in a data class with value-based equality.
 */
package com.bitmovin.player.core.playback

internal data class LicenseKeyHolder(val key: String)
