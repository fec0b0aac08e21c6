package com.bitmovin.player.core.dashthumbnail

import androidx.media3.common.C
import androidx.media3.exoplayer.dash.manifest.Representation
import com.bitmovin.player.core.source.TimeConverter

fun getTileLayout(representation: Representation): Pair<Int, Int> {
    return parseTileLayout(representation)
}

/**
 * The tile layout is described by an `EssentialProperty` whose `schemeIdUri` is one of
 * [DASH_THUMBNAIL_SCHEMES] and whose value has the form `horizontal x vertical`.
 * Without such a property, a layout of 1 x 1 is assumed.
 */
private fun parseTileLayout(representation: Representation): Pair<Int, Int> {
    val tileDescriptor = representation.essentialProperties.find { it.schemeIdUri in DASH_THUMBNAIL_SCHEMES }
    // toInt throws NumberFormatException if either part of the value is not an integer.
    val tiles = tileDescriptor?.value?.split("x")
    val horizontalTiles = tiles?.first()
    val verticalTiles = tiles?.last()
    val horizontalTilesNumber = horizontalTiles?.toInt() ?: 1
    val verticalTilesNumber = verticalTiles?.toInt() ?: 1
    return Pair(horizontalTilesNumber, verticalTilesNumber)
}

fun Double.isWithinPeriod(periodStartTime: Double, periodDurationUs: Long): Boolean {
    return checkWithinPeriod(this, periodStartTime, periodDurationUs)
}

private val DASH_THUMBNAIL_SCHEMES = listOf(
    "http://dashif.org/thumbnail_tile",
    "http://dashif.org/guidelines/thumbnail_tile"
)

private fun checkWithinPeriod(time: Double, periodStartTime: Double, periodDurationUs: Long): Boolean {
    // Both bounds are inclusive. An unset duration means the period has no upper bound. E.g. start
    // 30.0 and 10_000_000 µs accept 30.0 to 40.0.
    return time >= periodStartTime &&
        (periodDurationUs == C.TIME_UNSET || time <= periodStartTime + TimeConverter.microsToSeconds(periodDurationUs))
}
