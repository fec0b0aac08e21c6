package com.bitmovin.player.core.source2

/**
 * Composite ID for media periods containing the ID of the playlist and the ID of the source.
 */
internal data class CombinedPeriodId(
    val source: PeriodUid.SourceUid,
    val playlist: PeriodUid.PlaylistUid
) {
    companion object CombinedPeriodIdFactory {
        /**
         * Takes the playlist uid first, although the constructor takes source then playlist, so
         * callers must not swap them.
         */
        fun create(playlistUid: Any, sourceUid: Any): CombinedPeriodId {
            return CombinedPeriodId(
                PeriodUid.SourceUid(sourceUid),
                PeriodUid.PlaylistUid(playlistUid)
            )
        }
    }
}
