package com.bitmovin.player.core.source2

import android.util.Pair

/** The name some callers use for [PeriodUid]. */
internal typealias TrackHandle = PeriodUid

/**
 * Identifier of a period, either of a playlist or of a source.
 */
internal sealed class PeriodUid {

    data class SourceUid(val uid: Any) : PeriodUid() {
        override fun toString(): String = "Source(uid=$uid)"
    }

    data class PlaylistUid(val uid: Any) : PeriodUid() {
        override fun toString(): String = "Playlist(uid=$uid)"
    }

    /**
     * Classification uses the uid type alone, so a kotlin Pair, which is not an android.util.Pair,
     * becomes a source uid.
     */
    companion object PeriodUidFactory {
        fun create(uid: Any): PeriodUid {
            return when (uid) {
                // A pair uid belongs to a playlist, any other uid to a single source.
                is Pair<*, *> -> PlaylistUid(uid)
                else -> SourceUid(uid)
            }
        }
    }
}
