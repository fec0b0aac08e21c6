package com.bitmovin.player.core.source2

/**
 * Returns true if the id of this [CombinedPeriodId] that has the same type as [periodUid] equals [periodUid].
 */
internal fun CombinedPeriodId.matchesPeriodType(periodUid: PeriodUid): Boolean {
    return when (periodUid) {
        is PeriodUid.PlaylistUid -> playlist
        is PeriodUid.SourceUid -> source
        else -> return false
    } == periodUid
}
