/*
 * Ad position, given either as a time or as a relative value.
 */
package com.bitmovin.player.core.ads3

sealed class AdOffset {
    data class AdOffsetTime(val second: Double) : AdOffset()
    data class AdOffsetFraction(val percentage: Double) : AdOffset()
}
