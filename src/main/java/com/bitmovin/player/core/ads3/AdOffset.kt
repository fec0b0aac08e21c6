package com.bitmovin.player.core.ads3

/**
 * An ad offset, given either as a time or as a fraction.
 */
internal sealed class AdOffset {
    data class Time(val second: Double) : AdOffset()
    data class Fraction(val percentage: Double) : AdOffset()
}
